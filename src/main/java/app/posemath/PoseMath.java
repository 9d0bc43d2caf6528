package app.posemath;

import android.graphics.PointF;

/**
 * Pose keypoints given as fractions of the image, turned into pixels.
 */
public final class PoseMath {
    private PoseMath() {
    }

    /** The point scaled to a width x height image, e.g. (0.5, 0.25) in 400 x 800 gives (200, 200). */
    public static PointF scaled(PointF point, float width, float height) {
        return new PointF(point.x * width, point.y * height);
    }
}
