// Stand-in for the Play-services sign-in account: nobody is signed in here, so an account carries no account and no scopes.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public class GoogleSignInAccount implements Parcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel source) {
            return new GoogleSignInAccount();
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    private GoogleSignInAccount() {
    }

    public Account e() {
        return null;
    }

    public Set<Scope> m() {
        return Collections.emptySet();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and CREATOR gives back an empty account, unlike the library's account, which
     * parcels its fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
