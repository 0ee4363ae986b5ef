/*
 * Rebuilds a SignInRequest from a parcel by reading fields until the end position from the object
 * header, choosing each field by its id. Ids 1 to 4 map to version, account, flags and sign-in
 * account, and any other id is skipped. Fields missing from the parcel keep their defaults of 0 or
 * null.
 */
package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.parcel.ParcelReader;

public final class SignInRequestCreator implements Parcelable.Creator {
    final public SignInRequest createFromParcel(Parcel parcel) {
        int flags = 0;
        int end = ParcelReader.validateObjectHeader(parcel);
        int version = 0;
        Account account = null;
        GoogleSignInAccount signInAccount = null;
        // Fields are taken in parcel order, not id order, so they may arrive in any order and a
        // repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    account = ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 3:
                    flags = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    signInAccount = ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    // Skipping unknown ids lets parcels that carry extra fields still decode.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checked against the end position from validateObjectHeader once the loop stops.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInRequest(version, account, flags, signInAccount);
    }

    final public SignInRequest[] newArray(int size) {
        return new SignInRequest[size];
    }

}
