/*
 * Immutable integer width and height pair, with a shared ZERO instance for an empty size.
 */
package media.types;

public final class Size2 {

    public static final Size2 ZERO = new Size2(0, 0);

    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
