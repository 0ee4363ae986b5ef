/*
 * Two distinct single-bit flags, 1 and 2, which combine as 3.
 */
package util.executor;

public final class Levels {
    public static final int FIRST = (1 << 0);
    public static final int SECOND = (1 << 1);
}
