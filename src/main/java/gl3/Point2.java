/*
 * A mutable pair of float coordinates, both starting at zero.
 */
package gl3;

public final class Point2 {
    public float x, y;

    public Point2() {}
}
