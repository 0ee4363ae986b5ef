// Stand-in for the Play-services client settings: the account, scopes and calling class and package a client is built with.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Keeps the builder's values, null where unset, with no getters, unlike the library's settings,
 * which return their account and scopes.
 */
public final class c_2 {
    private final Account account;
    private final Set<Scope> scopes;
    private final String className;
    private final String packageName;

    private c_2(a_2 builder) {
        this.account = builder.account;
        this.scopes = builder.scopes;
        this.className = builder.className;
        this.packageName = builder.packageName;
    }

    public static final class a_2 {
        private Account account;
        private Set<Scope> scopes;
        private String className;
        private String packageName;

        public a_2 c(Account account) {
            this.account = account;
            return this;
        }

        public a_2 a(Set<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }

        public a_2 d(String className) {
            this.className = className;
            return this;
        }

        public a_2 e(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public c_2 b() {
            return new c_2(this);
        }
    }
}
