/*
 * Static writers for a length-prefixed field format that ParcelReader reads back. An int, whose
 * size is known ahead, gets a short header. A parcelable or an object gets the long form with a
 * placeholder size, filled in once its bytes are written. beginObjectHeader and finishObjectHeader
 * must bracket all of an object's fields.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes numbered fields. Each field starts with a header int: (size << 16) | id, or, for a size
 * that does not fit in 16 bits or is not known yet, 0xFFFF0000 | id followed by the size as an int.
 * An object is a field with id OBJECT_HEADER that spans all of its fields.
 */
public final class ParcelWriter {

    /**
     * ParcelReader.validateObjectHeader rejects an object whose header id differs from this.
     */
    static final int OBJECT_HEADER = 0x4F45;
    static final int LONG_SIZE = 0xFFFF0000;

    private ParcelWriter() {
    }

    /**
     * Returns the position after the header, to be handed to finishObjectHeader.
     */
    public static int beginObjectHeader(Parcel dest) {
        return beginField(dest, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel dest, int start) {
        finishField(dest, start);
    }

    public static void writeInt(Parcel dest, int id, int value) {
        dest.writeInt((4 << 16) | id);
        dest.writeInt(value);
    }

    /**
     * A null value writes an empty field when writeNull is set, and nothing otherwise.
     */
    public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                // A bare id is a short header with size 0, which ParcelReader.createParcelable
                // reads back as null.
                dest.writeInt(id);
            }
            return;
        }
        int start = beginField(dest, id);
        value.writeToParcel(dest, flags);
        finishField(dest, start);
    }

    private static int beginField(Parcel dest, int id) {
        dest.writeInt(LONG_SIZE | id);
        dest.writeInt(0);
        // The position after the placeholder size, where the field's bytes begin.
        return dest.dataPosition();
    }

    // Goes back to the size slot just before start and writes the field's length.
    private static void finishField(Parcel dest, int start) {
        int end = dest.dataPosition();
        // For example, a header at 100 makes start 108. If the value ends at 140, 32 is written at
        // 104 and writing resumes at 140.
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }
}
