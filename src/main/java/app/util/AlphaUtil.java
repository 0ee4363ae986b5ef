/*
 * Converts between a float opacity and the alpha byte of packed ARGB colours.
 */
package app.util;

public final class AlphaUtil {

    private AlphaUtil() {
    }

    public static int getAlpha(int argb) {
        // The unsigned shift gives 255 for 0xFF000000 rather than -1.
        return argb >>> 24;
    }

    /**
     * Opacity clamped to [0,1] as an alpha byte, e.g. 0.5 gives 128.
     */
    public static int toAlphaByte(float opacity) {
        return Math.round(Math.max(0f, Math.min(1f, opacity)) * 255f);
    }

    /**
     * Same RGB; the alpha is multiplied by the opacity clamped to [0,1].
     */
    public static int applyOpacity(int argb, float opacity) {
        // For example, 0x80FF0000 at opacity 0.5 gives 128 × 0.5 = 64, so the result is
        // 0x40FF0000.
        int alpha = Math.round(getAlpha(argb) * Math.max(0f, Math.min(1f, opacity)));
        return (alpha << 24) | (argb & 0x00FFFFFF);
    }
}
