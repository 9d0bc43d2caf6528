package app.geom;

import android.graphics.PointF;

/**
 * 2D vector operations on PointF, each returning a new point or a number.
 */
public final class Vec2Ops {
    private Vec2Ops() {
    }

    public static PointF subtract(PointF a, PointF b) {
        return new PointF(a.x - b.x, a.y - b.y);
    }

    /** The point on the line from origin through target at factor times their distance. */
    public static PointF extend(PointF origin, float factor, PointF target) {
        return new PointF(origin.x + (target.x - origin.x) * factor, origin.y + (target.y - origin.y) * factor);
    }

    /** The angle between two vectors in radians, 0 to pi; 0 when either has no length. */
    public static float angleBetween(PointF a, PointF b) {
        double lengths = Math.hypot(a.x, a.y) * Math.hypot(b.x, b.y);
        if (lengths == 0.0) {
            return 0f;
        }
        double cos = (a.x * b.x + a.y * b.y) / lengths;
        return (float) Math.acos(Math.max(-1.0, Math.min(1.0, cos)));
    }

    /** GLSL smoothstep: 0 at or below edge0, 1 at or above edge1, a smooth curve between. */
    public static float smoothstep(float edge0, float edge1, float x) {
        float t = Math.max(0f, Math.min(1f, (x - edge0) / (edge1 - edge0)));
        return t * t * (3f - 2f * t);
    }
}
