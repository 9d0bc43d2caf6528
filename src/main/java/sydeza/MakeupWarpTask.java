/*
 * Builds a mesh for one side of the face as a Runnable. It averages nine landmark scales into an
 * openness value and gathers corner points, thirteen contour points and seventeen points
 * extrapolated from them. When the warp weight is positive, it moves contour positions toward an
 * affine image of the constructor's point list. The output filter gets the unwarped vertex and
 * texture buffers and a strength from side brightness and openness. The warped buffer goes into
 * faceData's brow point cache, keyed by the effect item.
 */
package sydeza;

import android.graphics.PointF;

import colordata.ColorModel;
import com.prilaren.beautycam.entity.cosmetic.MakeupEffectItem;
import app.dispatch6.CommonUtils;
import dispatch.DeviceUtils;
import browfilter.BrowWarpFilter;
import geometry2.GeometryUtils;
import app.fennotix.ProgramHolder;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.imgproc.Imgproc;

import static java.lang.Math.cos;
import static java.lang.Math.sin;

public final class MakeupWarpTask implements Runnable {


    /**
     * Read as PointF at indices 4 through 16, so it needs at least 17 entries whenever the warp
     * runs.
     */
    public final List landmarks;
    public final MakeupEffectItem makeup;
    public final BrowWarpFilter output;
    /**
     * 0 selects the first index sets and cheekBrightness; any other value selects the second sets
     * and noseBrightness.
     */
    public final int side;
    public final BeautyRenderParams faceData;

    /**
     * Stores the references as given; the list is assigned, not copied.
     */
    public MakeupWarpTask(
            BeautyRenderParams data,
            int value,
            MakeupEffectItem item,
            BrowWarpFilter s,
            final java.util.ArrayList ll,
            int W, int H
    ) {

        this.faceData = data;

        side = value;
        makeup = item;
        output = s;

        landmarks = ll;
    }


    @Override
    public final void run() {


        // From here on, landmarks names faceData, and the constructor's list is reached only as
        // this.landmarks.
        var landmarks = faceData;

        float openness = 0;

        // average of the scores over this side's landmark indices
        if (side == 0) {

            float count = 0;
            var selected = new int[]{33, 34, 35, 36, 37, 67, 66, 65, 64};
            for (int j : selected) {

                openness += landmarks.faceData.scales[j];
                count += 1;
            }

            // count always ends at 9, so this is the plain mean; nine scales of 0.5 give 0.5.
            openness = openness/count;
        }
        else {
            float count = 0;
            var list9 = new int[]{38, 39, 40, 41, 42, 71, 70, 69, 68};

            for (int j : list9) {

                openness += landmarks.faceData.scales[j];
                count += 1;
            }
            openness = openness/count;
        }

        // The same brightness value later feeds both the warp weight and the output strength.
        var sideIntensity = (side == 0) ?
                landmarks.cheekBrightness :
                landmarks.noseBrightness;

        var intensity = GeometryUtils.smoothStep(0.45f, sideIntensity);

        /// by multiplying WITH WARP-INTENSITY, it may results in ZERO
        // The layer's own intensity (set from the effect item) is output.intensity; the per-frame
        // weight below goes to output.strength, as on the eye layers.
        final float warpAmount = makeup.warpIntensity *
                output.intensity * intensity;

        // Order matters because later steps address entries by position: corner points first, then
        // 13 contour points, then 17 derived points.
        ArrayList points = new ArrayList();
        points.addAll(BeautyRenderParams.cornerPoints(landmarks.frameSize.getWidth(),
                landmarks.frameSize.getHeight()));

        // Both lists have 13 entries, so positions 0 through 12 of new98 exist for either side.
        int[] origin9 = (side == 0) ?
                new int[]{106, 107, 108, 109, 110, 111, 112,
                        113, 114, 115, 116, 117, 118}
                :
                new int[]{125, 124, 123, 122, 121, 120, 119,
                        131, 130, 129, 128, 127, 126};
        ArrayList new98 = new ArrayList();
        for (int index9 : origin9) {
            new98.add(landmarks.addContourPoints[index9]);
        }
        points.addAll(new98);

        // Position k is paired with 13 - k (1 with 12, down to 6 with 7), and the factors -1 and 2
        // give points outside the 0 to 1 span at each end of the pair.
        var ap4 = DeviceUtils.lerpPoint((PointF) new98.get(1), -1f, (PointF) new98.get(12));
        var jk4 = DeviceUtils.lerpPoint((PointF) new98.get(1), 2f, (PointF) new98.get(12));
        var ap3 = DeviceUtils.lerpPoint((PointF) new98.get(2), -1f, (PointF) new98.get(11));
        var jk3 = DeviceUtils.lerpPoint((PointF) new98.get(2), 2f, (PointF) new98.get(11));
        var ap2 = DeviceUtils.lerpPoint((PointF) new98.get(3), -1f, (PointF) new98.get(10));
        var jk2 = DeviceUtils.lerpPoint((PointF) new98.get(3), 2f, (PointF) new98.get(10));
        var ap1 = DeviceUtils.lerpPoint((PointF) new98.get(4), -1f, (PointF) new98.get(9));
        var jk1 = DeviceUtils.lerpPoint((PointF) new98.get(4), 2f, (PointF) new98.get(9));
        var ap0 = DeviceUtils.lerpPoint((PointF) new98.get(5), -1f, (PointF) new98.get(8));
        var jk0 = DeviceUtils.lerpPoint((PointF) new98.get(5), 2f, (PointF) new98.get(8));
        var apZ = DeviceUtils.lerpPoint((PointF) new98.get(6), -1f, (PointF) new98.get(7));
        var jkZ = DeviceUtils.lerpPoint((PointF) new98.get(6), 2f, (PointF) new98.get(7));

        // Two extra points at factor 2, taken along 5 toward 6 and along 8 toward 7.
        var jku0 = DeviceUtils.lerpPoint((PointF) new98.get(5), 2f, (PointF) new98.get(6));
        var jku1 = DeviceUtils.lerpPoint((PointF) new98.get(8), 2f, (PointF) new98.get(7));

        // n0 and n1 are the offsets from contour points 1 and 12 to point 0; adding them shifts
        // the outer ends ap4 and jk4 by the same offsets.
        var n0 =
                GeometryUtils.subtract(
                        (PointF) new98.get(0), (PointF) new98.get(1));
        var n1 =
                GeometryUtils.subtract(
                        (PointF) new98.get(0), (PointF) new98.get(12));
        var ap = GeometryUtils.add(ap4, n0);
        var jk = GeometryUtils.add(jk4, n1);

        /////////////// find the NORMAL
        var normal = (side == 0) ? GeometryUtils.add((PointF) new98.get(0),
                GeometryUtils.perpendicular(GeometryUtils.scale(
                        GeometryUtils.subtract(ap, jk), 0.5f))) :
                GeometryUtils.add((PointF) new98.get(0),
                        GeometryUtils.perpendicular(GeometryUtils.scale(
                                GeometryUtils.subtract(jk, ap), 0.5f)));

        // The order of these seventeen is fixed, with normal last.
        points.addAll(Arrays.asList(
                ap, ap4, ap3, ap2, ap1, ap0,
                apZ, jku0, jku1, jkZ, jk0, jk1, jk2, jk3, jk4, jk, normal));


        // Both buffers are built before any warp, so they hold the unwarped positions, normalized
        // by the frame width and height.
        final FloatBuffer redrawBuffer = DeviceUtils.toNormalizedBuffer(points,
                landmarks.frameSize.getWidth(),
                landmarks.frameSize.getHeight(), false);
        final FloatBuffer finalVertexBuffer = DeviceUtils.toNormalizedBuffer(points,
                landmarks.frameSize.getWidth(),
                landmarks.frameSize.getHeight(), false);

        /// WARP
        ///
        if (warpAmount > 0.0f) {

            // Thirteen landmarks, one for each position 4 through 16 of points.
            var change = new ArrayList();
            for (int l = 4; l <= 16; l++) {

                change.add((PointF) this.landmarks.get(l));
            }

            var dst = new PointF[3];
            var src = new PointF[3];

            dst[0] = (PointF) this.landmarks.get(4);
            dst[1] = (PointF) this.landmarks.get(11);
            dst[2] = (PointF) this.landmarks.get(10);
            src[0] = (PointF) points.get(4);
            src[1] = (PointF) points.get(11);
            src[2] = (PointF) points.get(10);

            // delta comes from angleDelta of the vectors from landmark 11 to landmarks 4 and 10.
            var u0 = GeometryUtils.subtract(dst[0], dst[1]);
            var u1 = GeometryUtils.subtract(dst[2], dst[1]);
            var delta = GeometryUtils.angleDelta(u0, u1);

            var u2 = GeometryUtils.distance(src[1], src[2]);
            var u3 = GeometryUtils.directionAngle(src[1], src[0]);

            var u4 = u3 + delta;

            // The new third target keeps its distance from src[1] but lies at angle u3 + delta, so
            // the target triangle copies the landmark angle at vertex 11.
            var p = new PointF((float) (src[1].x + u2 * cos(u4)),
                    (float) (src[1].y + u2 * sin(u4)));
            src[2] = p;

            // affine map from the given landmarks onto the computed points
            Point[] fromPoints = {CommonUtils.toCvPoint(dst[0]), CommonUtils.toCvPoint(dst[1]),
                    CommonUtils.toCvPoint(dst[2])};
            Point[] toPoints = {CommonUtils.toCvPoint(src[0]), CommonUtils.toCvPoint(src[1]),
                    CommonUtils.toCvPoint(src[2])};
            MatOfPoint2f fromMat = new MatOfPoint2f(fromPoints);
            MatOfPoint2f toMat = new MatOfPoint2f(toPoints);
            Mat affineTransform = Imgproc.getAffineTransform(fromMat, toMat);
            // The 2x3 matrix maps (x, y) to (m00 x + m01 y + m02, m10 x + m11 y + m12), as the
            // loop below applies it.
            float m00 = (float) affineTransform.get(0, 0)[0];
            float m01 = (float) affineTransform.get(0, 1)[0];
            float m02 = (float) affineTransform.get(0, 2)[0];
            float m10 = (float) affineTransform.get(1, 0)[0];
            float m11 = (float) affineTransform.get(1, 1)[0];
            float m12 = (float) affineTransform.get(1, 2)[0];
            // release frees the native OpenCV memory at once instead of leaving it to garbage
            // collection.
            affineTransform.release();
            fromMat.release();
            toMat.release();

            var transformed = new ArrayList();
            for (PointF point : (ArrayList<PointF>) change) {
                float x = point.x;
                float y = point.y;
                transformed.add(new PointF(m01 * y + m00 * x + m02, y * m11 + x * m10 + m12));
            }

            // Writes go into the copy while reads come from points; position i pairs with
            // transformed entry i - 4, and warpAmount is the lerpPoint factor.
            var _changes = new ArrayList(points);

            int j = 0;
            for (int i = 4; i <= 16; i++) {

                _changes.set(i, DeviceUtils.lerpPoint(
                        (PointF) points.get(i),
                        warpAmount,
                        (PointF) transformed.get(j)));
                j += 1;
            }

            points = _changes;
        }

        final FloatBuffer warpedBuffer = DeviceUtils.toNormalizedBuffer(points,
                landmarks.frameSize.getWidth(),
                landmarks.frameSize.getHeight(), false);

        // The filter draws unwarped geometry; the warped vertices reach only the cache below.
        output.vertexBuffer = redrawBuffer;

        output.texCoords = finalVertexBuffer;

        // Openness is mapped from 0.35..0.65 onto 0..1, so 0.5 gives 0.5 and halves the smoothStep
        // value.
        final float sliderIntensity = GeometryUtils.smoothStep(0.25f, sideIntensity);
        output.strength = sliderIntensity *
                CommonUtils.inverseLerpClamped(0.35f, 0.65f, openness);


        // Each entry holds the warped positions, the unwarped positions and faceData's triangle
        // indices.
        landmarks.browPointCache.put(makeup,
                new ProgramHolder.VertexBuffers(
                        warpedBuffer, finalVertexBuffer, landmarks.getTriangleIndices()));

        landmarks.applyHandlerValue(8, side, new ColorModel());
    }


}
