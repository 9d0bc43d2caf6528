/*
 * Mutable integer width and height holder; both start at zero.
 */
package egl;

public final class Size2 {
    public int height;
    public int width;
}
