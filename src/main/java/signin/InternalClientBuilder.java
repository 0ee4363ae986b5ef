package signin;

import android.content.Context;
import android.os.Looper;

import app.api.f_2;
import app.api.g_2;

final class InternalClientBuilder extends z0.a_2.a_3 {
    @Override
    public final z0.a_2.f_2 a(Context context, Looper looper, com.google.android.gms.common.internal.c_2 clientSettings, Object options, f_2 connectedListener, g_2 connectionFailedListener) {
        // Every call ends in NoSuchMethodError; no client is ever built for the internal API.
        throw new NoSuchMethodError();
    }
}
