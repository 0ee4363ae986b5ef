/*
 * Static checks that return their argument, so they can be used inline, as in this.x =
 * checkNotNull(x).
 */
package app.common;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /**
     * Casts obj to type: null passes, an object of another type throws ClassCastException.
     */
    public static <T> T cast(Object obj, Class<T> type) {
        return type.cast(obj);
    }
}
