/*
 * Carries the calling package's name through a Parcel; writeToParcel writes only that one string.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A certificate check asked on behalf of the calling package.
 */
public final class CertificateQuery implements Parcelable {

    private final String callingPackage;

    public CertificateQuery(String callingPackage) {
        this.callingPackage = callingPackage;
    }

    /**
     * 0 means the parcel contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callingPackage);
    }
}
