/*
 * Builds the sign-in client for SignIn.API by passing the context, looper, client settings,
 * resolved options and both listeners into u1.a_2, so that client always receives a non-null
 * SignInOptions.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import app.api.ApiDefinition;
import app.api.ConnectionCallbacks;
import app.api.ConnectionFailedListener;

final class SignInClientBuilder extends ApiDefinition.AbstractClientBuilder {
    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.c_2 clientSettings, Object options, ConnectionCallbacks connectedListener, ConnectionFailedListener connectionFailedListener) {
        SignInOptions signInOptions;
        // Options of any type other than SignInOptions make this cast throw ClassCastException
        // before any client is created.
        SignInOptions providedOptions = (SignInOptions) options;
        // Null options become the shared SignInOptions.DEFAULT, so the client never receives null.
        if (providedOptions == null) {
            signInOptions = SignInOptions.DEFAULT;
        } else {
            signInOptions = providedOptions;
        }
        return new u1.a_2(context, looper, true, clientSettings, signInOptions, connectedListener, connectionFailedListener);
    }
}
