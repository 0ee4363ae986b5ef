// Stand-in for the Play-services call status: a status code and an optional message.
package com.google.android.gms.common.api;

public final class Status {
    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int e() {
        return code;
    }

    public String f() {
        return message;
    }
}
