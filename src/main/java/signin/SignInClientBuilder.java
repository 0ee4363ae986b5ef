package signin;

import android.content.Context;
import android.os.Looper;

import app.api.f_2;
import app.api.g_2;

final class SignInClientBuilder extends z0.a_2.a_3 {
    @Override
    public final z0.a_2.f_2 a(Context context, Looper looper, com.google.android.gms.common.internal.c_2 clientSettings, Object options, f_2 connectedListener, g_2 connectionFailedListener) {
        SignInOptions signInOptions;
        // Any non-null options of another type fail this cast with ClassCastException.
        SignInOptions providedOptions = (SignInOptions) options;
        // Null options become the shared SignInOptions.i, so the client never receives null.
        if (providedOptions == null) {
            signInOptions = SignInOptions.i;
        } else {
            signInOptions = providedOptions;
        }
        return new u1.a_2(context, looper, true, clientSettings, signInOptions, connectedListener, connectionFailedListener);
    }
}
