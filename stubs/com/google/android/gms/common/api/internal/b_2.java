// Stand-in for the Play-services API-call holder: only its callbacks type, which the caller implements.
package com.google.android.gms.common.api.internal;

import app.api.ConnectionCallbacks;
import app.api.ConnectionFailedListener;

public class b_2 {
    public abstract static class a_2<O> implements ConnectionCallbacks, ConnectionFailedListener {
    }
}
