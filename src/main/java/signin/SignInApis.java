package signin;

import com.google.android.gms.common.api.Scope;

public final class SignInApis {

    private static final z0.a_2.g_2<u1.a_2> clientKey = new z0.a_2.g_2<>();
    private static final z0.a_2.g_2<u1.a_2> internalClientKey = new z0.a_2.g_2<>();
    public static final z0.a_2.a_3<u1.a_2, SignInOptions> clientBuilder = new SignInClientBuilder();
    private static final z0.a_2.a_3<u1.a_2, Object> internalClientBuilder = new InternalClientBuilder();

    static {
        // The scopes and both API objects are created here but not stored; only clientBuilder is
        // reachable from outside.
        new Scope("profile");
        new Scope("email");
        new z0.a_2<>("SignIn.API", clientBuilder, clientKey);
        new z0.a_2<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
    }
}
