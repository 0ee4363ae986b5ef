/*
 * Compile-time int constant: code using it holds a copy of the value and must be recompiled after
 * a change.
 */
package app.resid;

public final class StringIds {

    public static final int chartStringId = 2131689718;

}
