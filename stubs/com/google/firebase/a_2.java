// Stand-in for the Firebase data-collection-default change event: carries the new default.
package com.google.firebase;

public final class a_2 {
    public final boolean a;

    public a_2(boolean enabled) {
        this.a = enabled;
    }
}
