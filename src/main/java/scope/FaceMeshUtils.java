package scope;

import android.graphics.PointF;
import android.util.SizeF;

import app.face.EllipseUtil;
import geometry.PointMath;

import java.util.List;

/**
 * Point helpers of the face mesh painter.
 */
public final class FaceMeshUtils {

    /** Landmark index as a point of the interleaved x, y array. */
    public static PointF getPoint(int index, float[] landmarks) {
        return PrjFileHelper.Companion.getPoint(index, landmarks);
    }

    /**
     * A full ellipse around the middle of left and right, in 10° steps (37 points), turned by the
     * angle from left to right. The half axes are half the distance times the size's width and
     * height, as the painter builds its mouth arc.
     */
    public static List<PointF> prepareEyeMaskPoints(PointF left, PointF right, SizeF size) {
        float halfDistance = PointMath.distance(left, right) * 0.5F;
        PointF center = PointMath.lerp(left, 0.5F, right);
        int rotation = (int) (PointMath.angle(left, right) * 180.0F / 3.1415927F);
        org.opencv.core.Size axes = new org.opencv.core.Size(halfDistance * size.getWidth(), halfDistance * size.getHeight());
        return EllipseUtil.ellipsePoints(center, axes, rotation, 0, 360, 10);
    }
}
