/*
 * Static reader for ParcelWriter's format. Every field carries its own size, so a reader can check
 * bounds, skip fields it does not know, and realign after each value.
 */
package app.parcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads what ParcelWriter writes. A field's header is read with readHeader, then its value with
 * the reader that matches its id, or it is skipped.
 */
public final class ParcelReader {

    private ParcelReader() {
    }

    /**
     * Reads an object header and returns the position where the object ends.
     */
    public static int validateObjectHeader(Parcel src) {
        int header = readHeader(src);
        int size = readSize(src, header);
        // start is taken after the size, so for a long-form header at 0 the size sits at 4, start
        // is 8, and size 20 gives end 28.
        int start = src.dataPosition();
        if (getFieldId(header) != ParcelWriter.OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // A negative size, or one running past dataSize, is rejected, so later setDataPosition
        // calls stay inside the parcel.
        if (size < 0 || end > src.dataSize()) {
            throw new BadParcelableException("Object size " + size + " does not fit the parcel at " + start);
        }
        return end;
    }

    public static int readHeader(Parcel src) {
        return src.readInt();
    }

    public static int getFieldId(int header) {
        // The low 16 bits; for example, header (4 << 16) | 3 gives id 3.
        return header & 0xFFFF;
    }

    public static int readInt(Parcel src, int header) {
        int size = readSize(src, header);
        // ParcelWriter.writeInt puts size 4 in the header, so any other size means the field is
        // not an int.
        if (size != 4) {
            throw new BadParcelableException("Expected an int field, got size " + size);
        }
        return src.readInt();
    }

    /**
     * An empty field gives null. The parcel is left at the field's end whatever the creator read.
     */
    public static <T extends Parcelable> T createParcelable(Parcel src, int header, Parcelable.Creator<T> creator) {
        int size = readSize(src, header);
        int start = src.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(src);
        // Seeking to start + size skips any bytes the creator left unread, so the next header
        // lines up.
        src.setDataPosition(start + size);
        return value;
    }

    public static void skipUnknownField(Parcel src, int header) {
        int size = readSize(src, header);
        // For example, header (8 << 16) | 5 moves 8 bytes past the header.
        src.setDataPosition(src.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel src, int end) {
        if (src.dataPosition() != end) {
            throw new BadParcelableException("Object ends at " + end + " but reading stopped at " + src.dataPosition());
        }
    }

    private static int readSize(Parcel src, int header) {
        // All 16 high bits set marks the long form, whose size is the next int. Otherwise the
        // unsigned shift yields the high 16 bits as the size, so (4 << 16) | id gives 4.
        return (header & ParcelWriter.LONG_SIZE) == ParcelWriter.LONG_SIZE ? src.readInt() : header >>> 16;
    }
}
