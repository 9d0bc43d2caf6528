/*
 * Builds sampled elliptical arcs as Android points. ellipsePoints wraps OpenCV's ellipse2Poly, and
 * lipPoints sizes and turns a half-ellipse from two endpoints, then hands it to ellipsePoints.
 */
package app.face;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collection;

import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import geometry2.GeometryUtils;

public final class EllipseUtil {
    public static ArrayList<PointF> ellipsePoints(PointF center, Size axisLength, int angle, int arcStart, int arcEnd, int delta) {
        MatOfPoint out = new MatOfPoint();
        // MatOfPoint holds integer points, so the output coordinates come back rounded.
        Imgproc.ellipse2Poly(new Point((double) center.x, (double) center.y), axisLength, angle, arcStart, arcEnd, delta, out);
        Collection<Point> pts = out.toList();
        ArrayList<PointF> arrayList = new ArrayList<>();
        if (pts != null) {
            for (Point next : pts) {
                arrayList.add(new PointF((float) next.x, (float) next.y));
            }
        }
        return arrayList;
    }

    public static ArrayList<PointF> lipPoints(PointF p1, PointF p2, float ratio, float scale) {
        PointF midPoint = GeometryUtils.extendPoint(p1, 0.5f, p2);
        float distance = GeometryUtils.distance(p1, p2);
        // Both semi-axes grow by the same amount, and ratio 1 gives no growth. Example: distance
        // 100, ratio 1.5, scale 1 gives b 53.5, grow 26.75, axes 66.75 by 80.25.
        float b = distance * 0.535f;
        float grow = (ratio - 1.0f) * b * scale;
        return ellipsePoints(midPoint, new Size((double) (0.4f * distance + grow), (double) (b + grow)), (int) ((GeometryUtils.directionAngle(p1, p2) * 180.0d) / 3.141592653589793d), 180, 360, 5);
    }
}
