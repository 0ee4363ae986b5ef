// Stand-in for the Play-services OAuth scope value: holds the scope's name.
package com.google.android.gms.common.api;

/**
 * Without equals, two scopes with the same name are unequal here, unlike the library's Scope.
 */
public final class Scope {
    private final String scope;

    public Scope(String scope) {
        this.scope = scope;
    }
}
