/*
 * Compile-time int constants are copied into referring classes, so changing a value requires
 * recompiling the classes that use it.
 */
package app.resid;

public final class DimenIds {

    public static final int marginSmall = 2131165457;
    public static final int marginMedium = 2131165458;
    public static final int marginLarge = 2131165459;

}
