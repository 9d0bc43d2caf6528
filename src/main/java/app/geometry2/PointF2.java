/*
 * A mutable float point with exact value equality.
 */
package app.geometry2;

public final class PointF2 {
    public float x;
    public float y;

    /**
     * 初始化浮点坐标.
     */
    public PointF2(float x, float y) {
        this.x = x;
        this.y = y;
    }


    public void set(PointF2 src) {
        this.x = src.x;
        this.y = src.y;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof PointF2) {
            PointF2 other = (PointF2) o;
            // Uses ==, so 0.0 equals -0.0, and a NaN coordinate makes two distinct points unequal.
            return x == other.x && y == other.y;
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Zero hashes as 0, so 0.0 and -0.0, which equals treats as the same, get the same hash.
        return (x == 0.0f ? 0 : Float.floatToIntBits(x)) ^ (y == 0.0f ? 0 : Float.floatToIntBits(y));
    }


    @Override
    public String toString() {
        // Example: (1.5, 2) prints as 1.5x2.0.
        return x + "x" + y;
    }
}
