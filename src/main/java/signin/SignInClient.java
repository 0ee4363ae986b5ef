package signin;

/**
 * Adds e(listener) and n() to the base z0.a_2.f_2 client type.
 */
public interface SignInClient extends z0.a_2.f_2 {
    void e(u1.e_2 listener);

    void n();
}
