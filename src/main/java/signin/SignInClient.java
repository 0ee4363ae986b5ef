package signin;

/**
 * Adds e(listener) and n() to the base ApiDefinition.Client type.
 */
public interface SignInClient extends app.api.ApiDefinition.Client {
    void e(u1.e_2 listener);

    void n();
}
