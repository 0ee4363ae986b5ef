// Stand-in for the sign-in client: there is no sign-in service, so it never connects and never signs in.
package u1;

import android.content.Context;
import android.os.Looper;

import app.api.ApiDefinition;
import app.api.ConnectionCallbacks;
import app.api.ConnectionFailedListener;
import signin.SignInOptions;

/**
 * Ignores constructor arguments; always requires a service, minimum version zero.
 */
public class a_2 implements ApiDefinition.Client {
    public a_2(Context context, Looper looper, boolean requireSignIn, com.google.android.gms.common.internal.c_2 clientSettings, SignInOptions options, ConnectionCallbacks connectedListener, ConnectionFailedListener connectionFailedListener) {
    }

    @Override
    public boolean requiresService() {
        return true;
    }

    @Override
    public int getMinVersion() {
        return 0;
    }
}
