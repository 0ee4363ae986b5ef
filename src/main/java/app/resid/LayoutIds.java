/*
 * Compile-time int constant: a change needs every referring class recompiled, because the value is
 * copied in.
 */
package app.resid;

public final class LayoutIds {

    public static final int chartLayout = 2131427406;

}
