/*
 * Subclasses share describeContents returning 0, meaning their parcels carry no file descriptors.
 */
package app.parcel;

import android.os.Parcelable;

/**
 * Base for parcelables written as a header-framed object with ParcelWriter.
 */
public abstract class AbstractParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
