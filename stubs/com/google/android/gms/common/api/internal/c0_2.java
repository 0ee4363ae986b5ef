// Stand-in for the Play-services API key: identifies an API by its name.
package com.google.android.gms.common.api.internal;

public final class c0_2<O> {
    private final String name;

    public c0_2(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }
}
