/*
 * Parcelable value holding an Account, an int flags value and a GoogleSignInAccount, tagged with a
 * version number. writeToParcel emits these as numbered fields 1 to 4 inside an object header.
 * SignInRequestCreator reads the same ids back, so the field numbers must stay in step between the
 * two classes.
 */
package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.parcel.AbstractParcelable;
import app.parcel.ParcelWriter;

public class SignInRequest extends AbstractParcelable {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();

    private final int version;
    private final Account account;
    private final int flags;
    private final GoogleSignInAccount signInAccount;

    /**
     * Package-private so the creator can keep whatever version it read from the parcel.
     */
    SignInRequest(int version, Account account, int flags, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.flags = flags;
        this.signInAccount = signInAccount;
    }

    /**
     * Public callers always get version 2.
     */
    public SignInRequest(Account account, int flags, GoogleSignInAccount signInAccount) {
        this(2, account, flags, signInAccount);
    }

    public Account getAccount() {
        return this.account;
    }

    public int getFlags() {
        return this.flags;
    }

    public GoogleSignInAccount getSignInAccount() {
        return this.signInAccount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader returns the header position, which finishObjectHeader needs to close
        // the object, so every field write must fall between the two calls.
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, this.version);
        ParcelWriter.writeParcelable(dest, 2, getAccount(), flags, false);
        ParcelWriter.writeInt(dest, 3, getFlags());
        ParcelWriter.writeParcelable(dest, 4, getSignInAccount(), flags, false);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
