/*
 * Builds a fixed 280-point outline from 106 input points, then reorders it for output. buildPath
 * copies the 106 points into a buffer, appends sampled points taken from smooth curves through
 * chains of those points, adds midpoints, and fills the rest through segmenter calls and repeated
 * points. reorderPoints runs buildPath into the shared morphBuffer, permutes the first 104 points
 * through pointMap, and copies the generated points after them. Because morphBuffer and the lazily
 * built inverseMap are static, reorderPoints holds the class lock for the whole sequence.
 */
package app.geometry3;

import android.graphics.PointF;

import app.callback2.EditCallbackAdapter;
import app.dispatch6.CommonUtils;
import app.dispatch7.ActionEvent;
import app.filter6.SplineCurve;
import util.FileHelper;

public final class PathMorpher {

    /**
     * Holds 560 floats, which is 280 x,y points: exactly the number buildPath produces. It is
     * shared by every reorderPoints call.
     */
    public static final float[] morphBuffer = new float[560];
    /**
     * Holds 106 entries, but only the first 104 are read, and those form a permutation of 0..103.
     * Entry i gives the output slot for buffer point i.
     */
    public static final int[] pointMap = new int[]{
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 42, 43, 44, 45, 46, 51, 52, 53, 54, 58, 59, 60, 61, 62, 66, 67, 69, 70, 71, 73, 74, 75, 77, 78, 79, 81, 41, 40, 39, 38, 50, 49, 48, 47, 68, 72, 102, 76, 80, 103, 55, 65, 56, 64, 57, 63, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103
    };
    public static final int[] pointOrder = new int[]{
        150, 151, 152, 153, 154, 155, 156, 162, 161, 160, 159, 158, 157, 169, 168, 167, 166, 165, 164, 163, 170, 171, 172, 173, 174, 175, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 116, 115, 114, 113, 112, 111, 110, 109, 108, 107, 106, 138, 149, 148, 147, 146, 145, 144, 143, 142, 141, 140, 139, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185, 186, 187, 188, 189, 190, 191, 192, 239, 238, 237, 236, 235, 234, 233, 232, 231, 230, 229, 228, 227, 226, 225, 193, 194, 195, 196, 197, 198, 199, 200, 201, 202, 203, 204, 205, 206, 207, 208, 209, 224, 223, 222, 221, 220, 219, 218, 217, 216, 215, 214, 213, 212, 211, 210
    };
    /**
     * Stays null until the first reorderPoints call fills it under the class lock. After that it
     * maps each output slot back to its buffer point.
     */
    public static int[] inverseMap = null;

    public static void buildPath(float[] sourcePoints, float[] destinationPoints) {
        // Copies 106 x,y points, so sourcePoints must hold at least 212 floats.
        System.arraycopy(sourcePoints, 0, destinationPoints, 0, 212);

        // Appends start after the 106 copied points. The 26 curve points below bring the count to
        // 132, which is where the first mapSegment range begins.
        ActionEvent shape = new ActionEvent(5, destinationPoints, new int[]{106});
        // Reads from the same array the shape writes into. Later calls can therefore use points
        // that earlier appends produced.
        EditCallbackAdapter adapter = new EditCallbackAdapter(destinationPoints);

        // Samples the chain 33..37 at steps of two thirds of a span: 33, 33+2/3, 34+1/3, 35,
        // 35+2/3, 36+1/3 and 37, which gives seven points. Repeating 33 or 37 as an outer window
        // point lets the end spans be evaluated without a point beyond the chain.
        PointF segment177 = adapter.getPointAt(33);
        shape.append(segment177);

        PointF segment178 = interpolate(adapter.getPointAt(33), adapter.getPointAt(33), adapter.getPointAt(34), adapter.getPointAt(35), 0.6666667f);
        shape.append(segment178);

        PointF segment179 = interpolate(adapter.getPointAt(33), adapter.getPointAt(34), adapter.getPointAt(35), adapter.getPointAt(36), 0.33333334f);
        shape.append(segment179);

        PointF segment180 = interpolate(adapter.getPointAt(33), adapter.getPointAt(34), adapter.getPointAt(35), adapter.getPointAt(36), 1.0f);
        shape.append(segment180);

        PointF segment181 = interpolate(adapter.getPointAt(34), adapter.getPointAt(35), adapter.getPointAt(36), adapter.getPointAt(37), 0.6666667f);
        shape.append(segment181);

        PointF segment182 = interpolate(adapter.getPointAt(35), adapter.getPointAt(36), adapter.getPointAt(37), adapter.getPointAt(37), 0.33333334f);
        shape.append(segment182);

        PointF segment183 = interpolate(adapter.getPointAt(35), adapter.getPointAt(36), adapter.getPointAt(37), adapter.getPointAt(37), 1.0f);
        shape.append(segment183);

        // Samples the chain 67, 66, 65, 64 toward 33 in the same way, giving six points. The
        // sampling stops one third short of 33, which was already appended first.
        PointF segment104 = adapter.getPointAt(67);
        shape.append(segment104);

        PointF segment184 = interpolate(adapter.getPointAt(67), adapter.getPointAt(67), adapter.getPointAt(66), adapter.getPointAt(65), 0.6666667f);
        shape.append(segment184);

        PointF segment185 = interpolate(adapter.getPointAt(67), adapter.getPointAt(66), adapter.getPointAt(65), adapter.getPointAt(64), 0.33333334f);
        shape.append(segment185);

        PointF segment186 = interpolate(adapter.getPointAt(67), adapter.getPointAt(66), adapter.getPointAt(65), adapter.getPointAt(64), 1.0f);
        shape.append(segment186);

        PointF segment187 = interpolate(adapter.getPointAt(66), adapter.getPointAt(65), adapter.getPointAt(64), adapter.getPointAt(33), 0.6666667f);
        shape.append(segment187);

        PointF segment188 = interpolate(adapter.getPointAt(65), adapter.getPointAt(64), adapter.getPointAt(33), adapter.getPointAt(33), 0.33333334f);
        shape.append(segment188);

        // Samples the chain 38..42 into seven points ending exactly on 42, mirroring the 33..37
        // chain.
        PointF segment189 = adapter.getPointAt(38);
        shape.append(segment189);

        PointF segment190 = interpolate(adapter.getPointAt(38), adapter.getPointAt(38), adapter.getPointAt(39), adapter.getPointAt(40), 0.6666667f);
        shape.append(segment190);

        PointF segment191 = interpolate(adapter.getPointAt(38), adapter.getPointAt(39), adapter.getPointAt(40), adapter.getPointAt(41), 0.33333334f);
        shape.append(segment191);

        PointF segment192 = interpolate(adapter.getPointAt(38), adapter.getPointAt(39), adapter.getPointAt(40), adapter.getPointAt(41), 1.0f);
        shape.append(segment192);

        PointF segment193 = interpolate(adapter.getPointAt(39), adapter.getPointAt(40), adapter.getPointAt(41), adapter.getPointAt(42), 0.6666667f);
        shape.append(segment193);

        PointF segment194 = interpolate(adapter.getPointAt(40), adapter.getPointAt(41), adapter.getPointAt(42), adapter.getPointAt(42), 0.33333334f);
        shape.append(segment194);

        PointF segment195 = interpolate(adapter.getPointAt(40), adapter.getPointAt(41), adapter.getPointAt(42), adapter.getPointAt(42), 1.0f);
        shape.append(segment195);

        // Continues from 42 through 71, 70, 69 and 68 without appending 42 again, so this side
        // also totals thirteen points.
        PointF segment196 = interpolate(adapter.getPointAt(42), adapter.getPointAt(42), adapter.getPointAt(71), adapter.getPointAt(70), 0.6666667f);
        shape.append(segment196);

        PointF segment197 = interpolate(adapter.getPointAt(42), adapter.getPointAt(71), adapter.getPointAt(70), adapter.getPointAt(69), 0.33333334f);
        shape.append(segment197);

        PointF segment198 = interpolate(adapter.getPointAt(42), adapter.getPointAt(71), adapter.getPointAt(70), adapter.getPointAt(69), 1.0f);
        shape.append(segment198);

        PointF segment199 = interpolate(adapter.getPointAt(71), adapter.getPointAt(70), adapter.getPointAt(69), adapter.getPointAt(68), 0.6666667f);
        shape.append(segment199);

        PointF segment200 = interpolate(adapter.getPointAt(70), adapter.getPointAt(69), adapter.getPointAt(68), adapter.getPointAt(68), 0.33333334f);
        shape.append(segment200);

        PointF segment201 = interpolate(adapter.getPointAt(70), adapter.getPointAt(69), adapter.getPointAt(68), adapter.getPointAt(68), 1.0f);
        shape.append(segment201);

        // Works over the same adapter and shape, so its ranges must match the running point count.
        // For example, 176..182 ends just before the three manual appends at 183, 184 and 185.
        FileHelper.PathSegmenter segmenter = new FileHelper.PathSegmenter(adapter, shape);

        // The first two arguments match the contiguous point range this call covers, 132..153 (22
        // points). The next call continues at 154.
        segmenter.mapSegment(132, 153, new int[]{52, 53, 72, 54, 55, 56, 73, 57, 52}, new int[]{52, 52, 53, 72, 55, 55, 56, 73, 57}, new int[]{53, 72, 54, 55, 55, 73, 57, 52, 52}, 4, 11, 0);
        segmenter.mapSegment(154, 175, new int[]{58, 59, 75, 60, 61, 62, 76, 63, 58}, new int[]{58, 58, 59, 75, 61, 61, 62, 76, 63}, new int[]{59, 75, 60, 61, 61, 76, 63, 58, 58}, 4, 11, 0);
        segmenter.mapSegment(176, 182, new int[]{84, 85, 86}, new int[]{84, 84, 85}, new int[]{85, 86, 86}, 2, 6, 0);

        // Adds three points, at 183, 184 and 185: the midpoint of 86 and 87, point 87 itself, and
        // the midpoint of 87 and 88. They bridge the ranges ending at 182 and starting at 186.
        PointF segment205 = CommonUtils.lerpPoint(adapter.getPointAt(86), 0.5f, adapter.getPointAt(87));
        shape.append(segment205);

        PointF segment87 = adapter.getPointAt(87);
        shape.append(segment87);

        PointF segment207 = CommonUtils.lerpPoint(adapter.getPointAt(87), 0.5f, adapter.getPointAt(88));
        shape.append(segment207);

        segmenter.mapSegment(186, 191, new int[]{88, 89, 90}, new int[]{88, 88, 89}, new int[]{89, 90, 90}, 2, 6, 0);
        segmenter.mapSegment(192, 207, new int[]{90, 91, 92, 93, 94, 95, 84}, new int[]{90, 90, 91, 92, 93, 94, 95}, new int[]{91, 92, 93, 94, 95, 84, 84}, 6, 16, 0);
        // Its index lists include 84 and 90, which are endpoints of the earlier ranges.
        segmenter.mapSegment(208, 224, new int[]{96, 97, 98, 99, 100}, new int[]{84, 96, 97, 98, 99}, new int[]{97, 98, 99, 100, 90}, 4, 18, 4);
        // Its lists reference 224 and 208, which lie inside the range the previous call covers, so
        // the two calls keep this order.
        segmenter.mapSegment(225, 239, new int[]{224, 101, 102, 103, 208}, new int[]{224, 224, 101, 102, 103}, new int[]{101, 102, 103, 208, 208}, 4, 16, 4);

        // Each loop only counts: 20 copies of point 104, then 20 of point 105, fill points
        // 240..279. That ends at 280 points, the size of morphBuffer.
        for (int i = 240; i <= 259; i++) {
            shape.append(adapter.getPointAt(104));
        }

        for (int i = 260; i <= 279; i++) {
            shape.append(adapter.getPointAt(105));
        }

    }

    /**
     * Synchronized because it writes the static morphBuffer and may build inverseMap.
     * destinationPoints must hold at least 556 floats, which is 278 points.
     */
    public static synchronized void reorderPoints(float[] sourcePoints, float[] destinationPoints) {
        int i;
        int i2;
        buildPath(sourcePoints, morphBuffer);
        // Lazily build the inverse of pointMap on first use
        if (inverseMap == null) {
            inverseMap = new int[104];
            // Inverts the permutation. For example, pointMap[64] is 41, so inverseMap[41] becomes
            // 64.
            for (i = 0; i < 104; i++) {
                i2 = pointMap[i];
                inverseMap[i2] = i;
            }
        }

        // Output point j takes buffer point inverseMap[j]. For example, buffer point 38 lands at
        // slot 42, because pointMap[38] is 42.
        for (i2 = 0; i2 < 104; i2++) {
            i = inverseMap[i2];
            destinationPoints[i2 * 2] = morphBuffer[i * 2];
            destinationPoints[(i2 * 2) + 1] = morphBuffer[(i * 2) + 1];
        }

        // Copies buffer points 106..279 to output points 104..277. Buffer points 104 and 105 are
        // skipped, and everything after them shifts down by two slots.
        System.arraycopy(morphBuffer, 212, destinationPoints, 208, 348);
    }

    /**
     * Evaluates a cubic curve from four consecutive control points with a tangentScale of 0.5. The
     * coefficients are computed before sampling at ratio; in the calls above, ratio 1.0 lands on
     * the third point.
     */
    public static PointF interpolate(PointF pointA, PointF pointB, PointF pointC, PointF pointD, float ratio) {
        SplineCurve curve = new SplineCurve();
        curve.pointA = pointA;
        curve.pointB = pointB;
        curve.pointC = pointC;
        curve.pointD = pointD;
        curve.tangentScale = 0.5f;
        curve.computeCoefficients();
        return curve.cubicPointAt(ratio);
    }

    public interface PathListener {}

    public interface PointListener {}
}
