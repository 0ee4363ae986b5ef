package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.parcel.ParcelReader;

public final class SignInRequestCreator implements Parcelable.Creator {
    final public SignInRequest createFromParcel(Parcel val) {
        int flags = 0;
        // Returns the end position of this object; fields are read until the parcel reaches it.
        int tempObject = ParcelReader.validateObjectHeader(val);
        int outDest = 0;
        Account tmpAccount = null;
        GoogleSignInAccount account = null;
        while (val.dataPosition() < tempObject) {
            int temp = ParcelReader.readHeader(val);
            // Fields may come in any order. Missing ones keep their defaults: 0 for ints, null for
            // accounts.
            switch (ParcelReader.getFieldId(temp)) {
                case 1:
                    outDest = ParcelReader.readInt(val, temp);
                    break;
                case 2:
                    tmpAccount = (Account) ParcelReader.createParcelable(val, temp, Account.CREATOR);
                    break;
                case 3:
                    flags = ParcelReader.readInt(val, temp);
                    break;
                case 4:
                    account = (GoogleSignInAccount) ParcelReader.createParcelable(val, temp, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so parcels carrying extra fields still read.
                    ParcelReader.skipUnknownField(val, temp);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's recorded end.
        ParcelReader.ensureAtEnd(val, tempObject);
        return new SignInRequest(outDest, tmpAccount, flags, account);
    }

    final public SignInRequest[] newArray(int size) {
        return new SignInRequest[size];
    }

}
