/*
 * Holds the client keys and builders for the two sign-in APIs. Loading the class runs the static
 * block once: it creates the profile and email scopes, an ApiDefinition named SignIn.API that
 * pairs SignInClientBuilder with clientKey, and one named SignIn.INTERNAL_API that pairs
 * InternalClientBuilder with internalClientKey.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import app.api.ApiDefinition;

public final class SignInApis {

    private static final ApiDefinition.ClientKey<u1.a_2> clientKey = new ApiDefinition.ClientKey<>();
    private static final ApiDefinition.ClientKey<u1.a_2> internalClientKey = new ApiDefinition.ClientKey<>();
    public static final ApiDefinition.AbstractClientBuilder<u1.a_2, SignInOptions> clientBuilder = new SignInClientBuilder();
    private static final ApiDefinition.AbstractClientBuilder<u1.a_2, Object> internalClientBuilder = new InternalClientBuilder();

    static {
        new Scope("profile");
        new Scope("email");
        new ApiDefinition<>("SignIn.API", clientBuilder, clientKey);
        new ApiDefinition<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
    }
}
