/*
 * Client builder paired with the internal sign-in API in SignInApis; building a client through it
 * always fails, because buildClient throws NoSuchMethodError whatever its arguments are.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import app.api.ApiDefinition;
import app.api.ConnectionCallbacks;
import app.api.ConnectionFailedListener;

final class InternalClientBuilder extends ApiDefinition.AbstractClientBuilder {
    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.c_2 clientSettings, Object options, ConnectionCallbacks connectedListener, ConnectionFailedListener connectionFailedListener) {
        throw new NoSuchMethodError();
    }
}
