/*
 * Static helpers that binder proxies and stubs share, so both sides write and read values the same
 * way. Nullable values are framed so the reader can tell null from present.
 */
package app.ipc.binder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads the values that proxies and stubs put into a transaction's parcels.
 */
public final class ParcelHelper {

   private ParcelHelper() {
   }

   /**
    * A null interface is written as a null binder.
    */
   public static void writeStrongInterface(Parcel parcel, IInterface iface) {
      parcel.writeStrongBinder(iface == null ? null : iface.asBinder());
   }

   /**
    * A presence flag (0 for null, 1 otherwise) comes before the parcelable's own fields.
    */
   public static void writeParcelable(Parcel parcel, Parcelable value) {
      // The reader must read this int first and run the creator only when it is 1.
      if (value == null) {
         parcel.writeInt(0);
      } else {
         parcel.writeInt(1);
         value.writeToParcel(parcel, 0);
      }
   }

   public static boolean readBoolean(Parcel parcel) {
      // Any non-zero int reads as true, matching a flag written as 1.
      return parcel.readInt() != 0;
   }
}
