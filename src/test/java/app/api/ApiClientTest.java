/*
 * Builds an ApiClient from an ApiDefinition and checks that its client comes from the definition's
 * builder. It then checks the messages of the API exception types, which are built from status
 * codes and texts, from features, and from per-API connection results.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.c0_2;

import connection.ApiFeature;
import connection.ConnectionStatus;
import signin.SignInApis;
import signin.SignInOptions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {

    @Test
    public void apiClientBuildsItsClientThroughTheDefinitionsBuilder() {
        Context context = RuntimeEnvironment.getApplication();
        // The definition carries the sign-in client builder, and buildClient must return what that
        // builder makes.
        ApiDefinition<SignInOptions> api = new ApiDefinition<>("SignIn.API", SignInApis.clientBuilder, new ApiDefinition.ClientKey<>());
        ApiClient<SignInOptions> client = new ApiClient<>(context, api, SignInOptions.DEFAULT, new c0_2<>("SignIn.API"), 1);
        assertTrue(client.buildClient(Looper.getMainLooper(), null) instanceof u1.a_2);
        assertNotNull(client.createClient(context, new Handler(Looper.getMainLooper())));
    }

    @Test
    public void exceptionsExplainWhatFailed() {
        assertEquals("7: Network error", new ApiException(new Status(7, "Network error")).getMessage());
        // A null status message leaves nothing after the code and colon, rather than printing the
        // word null.
        assertEquals("7: ", new ApiException(new Status(7, null)).getMessage());
        assertEquals("Missing ApiFeature{name=sign_in, version=2}", new MissingFeatureException(new ApiFeature("sign_in", 2)).getMessage());

        // A LinkedHashMap keeps insertion order, and that order fixes how the entries are joined
        // with semicolons in the message.
        Map<c0_2<?>, ConnectionStatus> results = new LinkedHashMap<>();
        results.put(new c0_2<>("Drive"), new ConnectionStatus(16));
        // When every queried API fails, the message says none are available. Once an entry with
        // code 0 is added, the wording changes to some being unavailable.
        assertEquals("None of the queried APIs are available. Drive: ConnectionStatus{code=16}", new AvailabilityException(results).getMessage());
        results.put(new c0_2<>("SignIn"), new ConnectionStatus(0));
        assertEquals("Some of the queried APIs are unavailable. Drive: ConnectionStatus{code=16}; SignIn: ConnectionStatus{code=0}",
                new AvailabilityException(results).getMessage());
    }
}
