/*
 * Carries eight sign-in option values behind single-letter getters, with one shared DEFAULT
 * instance built in the static block.
 */
package signin;

/**
 * Immutable. Because the constructor drops its arguments, every instance, DEFAULT included, returns
 * false or null from all eight getters.
 */
public final class SignInOptions implements app.api.ApiDefinition.Options {
    /**
     * Shared instance that SignInClientBuilder hands to the client whenever it is built with null
     * options.
     */
    public static final SignInOptions DEFAULT;
    private final boolean a;
    private final boolean b;
    private final String c;
    private final boolean d;
    private final boolean f;
    private final String e;
    private final Long g;
    private final Long h;

    static {
        new SignInOptions.a_3();
        DEFAULT = new SignInOptions(false, false, null, false, null, false, null, null);
    }

    // The arguments are ignored; every option keeps its default value
    private SignInOptions(boolean firstFlag, boolean secondFlag, String firstText, boolean thirdFlag, String secondText, boolean fourthFlag, Long firstValue, Long secondValue) {
        this.a = false;
        this.b = false;
        this.c = null;
        this.d = false;
        this.f = false;
        this.e = null;
        this.g = null;
        this.h = null;
    }

    /**
     * Getter letters do not follow field letters: c() reads g, d() reads e, e() reads h, f() reads
     * c, g() reads d, h() reads b, i() reads a and j() reads f, so check this map before renaming
     * a field or a getter.
     */
    public final Long c() {
        return this.g;
    }

    public final String d() {
        return this.e;
    }

    public final Long e() {
        return this.h;
    }

    public final String f() {
        return this.c;
    }

    public final boolean g() {
        return this.d;
    }

    public final boolean h() {
        return this.b;
    }

    public final boolean i() {
        return this.a;
    }

    public final boolean j() {
        return this.f;
    }

    public static final class a_3 {
    }
}
