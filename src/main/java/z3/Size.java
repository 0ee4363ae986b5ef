/*
 * An immutable integer width and height pair, with a shared zero-sized EMPTY constant.
 */
package z3;

public final class Size {
    public static final Size EMPTY = new Size(0, 0);

    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
