/*
 * Checks that SignInRequest survives a parcel round trip and that its CREATOR reads the
 * field-tagged object format that ParcelWriter writes. Unknown field ids are skipped, reading
 * stops at the end recorded in the header, and malformed headers are rejected.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.accounts.Account;
import android.app.Application;
import android.os.BadParcelableException;
import android.os.Parcel;

import app.parcel.ParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInRequestTest {

    @Test
    public void requestRoundTripsThroughParcelAndCreator() {
        Account account = new Account("user@example.com", "com.example");
        Parcel parcel = Parcel.obtain();
        // Flags are 4 and the sign-in account is null; the null must read back as null.
        new SignInRequest(account, 4, null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SignInRequest read = SignInRequest.CREATOR.createFromParcel(parcel);
        assertEquals(account, read.getAccount());
        assertEquals(4, read.getFlags());
        assertNull(read.getSignInAccount());
    }

    @Test
    public void readerSkipsUnknownFieldsAndStopsAtTheObjectsEnd() {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader returns the start position, which finishObjectHeader needs in order to
        // record where the object ends.
        int start = ParcelWriter.beginObjectHeader(parcel);
        // The reader does not know field id 9, so it must skip it without disturbing the fields
        // that follow.
        ParcelWriter.writeInt(parcel, 9, 1);
        ParcelWriter.writeInt(parcel, 3, 5);
        ParcelWriter.writeParcelable(parcel, 2, null, 0, true);
        ParcelWriter.finishObjectHeader(parcel, start);
        // This int after the object must stay unread, which proves the reader stops at the
        // recorded end.
        parcel.writeInt(77);
        parcel.setDataPosition(0);
        SignInRequest read = SignInRequest.CREATOR.createFromParcel(parcel);
        assertEquals(5, read.getFlags());
        assertNull(read.getAccount());
        assertEquals(77, parcel.readInt());
    }

    @Test
    public void malformedObjectsAreRejected() {
        Parcel notAnObject = Parcel.obtain();
        // A first int that is not a valid object header makes the CREATOR throw.
        notAnObject.writeInt(0x12345);
        notAnObject.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> SignInRequest.CREATOR.createFromParcel(notAnObject));

        Parcel tooLong = Parcel.obtain();
        ParcelWriter.beginObjectHeader(tooLong);
        // Replaces the int after the header's first int with 1000, so the object claims more data
        // than the parcel holds.
        tooLong.setDataPosition(4);
        tooLong.writeInt(1000);
        tooLong.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> SignInRequest.CREATOR.createFromParcel(tooLong));
    }
}
