/*
 * Fills one eye overlay filter per run, with step choosing the variant. Step 0 takes the left eye
 * buffer from faceData and weights strength by cheek brightness and average lip scale. Any other
 * step builds a rotated contour buffer once, keeps it in faceData.eyeContourBuffer and weights
 * strength by nose brightness and average jaw scale. Each branch ends by passing a new ColorModel
 * to applyHandlerValue.
 */
package sydeza;

import android.graphics.PointF;

import colordata.ColorModel;
import app.gl6.GlTexture;
import eyefilter.EyeOverlayFilter;

import java.util.ArrayList;

import static app.dispatch6.CommonUtils.inverseLerpClamped;
import static dispatch.DeviceUtils.toNormalizedBuffer;
import static geometry2.GeometryUtils.distance;
import static geometry2.GeometryUtils.distanceToLine;
import static geometry2.GeometryUtils.interpolate;
import static geometry2.GeometryUtils.multiplyMatrices;
import static geometry2.GeometryUtils.normalizeVector3;
import static geometry2.GeometryUtils.smoothStep;
import static geometry2.GeometryUtils.subtractVector3;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;

public final class SydeZaTask implements Runnable {

    /**
     * 0 runs the first case; every other value takes the default branch.
     */
    public final int step;

    public final BeautyRenderParams faceData;
    public final EyeOverlayFilter output;
    public final GlTexture params;

    public SydeZaTask(
            BeautyRenderParams data,
            EyeOverlayFilter face,
            GlTexture context,
            int _s) {

        step = _s;
        faceData = data;
        output = face;
        params = context;
    }

    @Override
    public final void run() {

        switch (step) {

            case 0: {

                output.vertexBuffer =
                        faceData.getLeftEyeBuffer();

                final float m = smoothStep(0.25f, faceData.cheekBrightness);

                // Average lip scale is mapped from 0.5..0.75 onto 0..1 and clamped, so 0.625 gives
                // 0.5.
                output.strength = m * inverseLerpClamped(0.5f,0.75f, faceData.averageLipScale());

                final ColorModel pickedRgb = new ColorModel();

                final int textureId = params.textureId;

                faceData.applyHandlerValue(11, 0, pickedRgb);

                break;
            }

            default: {

                // the second shape buffer is built once and then reused
                if (faceData.eyeContourBuffer == null) {

                    final ArrayList list = new ArrayList();
                    // count equals the array length of 22, so every listed contour point is
                    // copied.
                    var indexBrow = new int[]{165, 164, 163, 162, 161, 160, 159, 158, 157, 156, 155, 154, 175, 174, 173, 172,
                            171, 170, 169, 168, 167, 166};

                    var count = 21 + 1;

                    for (int i = 0; i < count; i++) {
                        list.add(faceData.addContourPoints[indexBrow[i]]);
                    }

                    BeautyRenderParams.eyeContour(1, list);

                    list.addAll(
                            BeautyRenderParams.cornerPoints
                                    (faceData.frameSize.getWidth(), faceData.frameSize.getHeight()));


                    // Entry 11 is the pivot, and scale8 is its distance to entry 0. The angle
                    // rises from 0 to 160 degrees as distanceToLine of entries 5, 16 and 17,
                    // divided by scale8, falls from 0.35 to 0. For example, a ratio of 0.175 gives
                    // 80 degrees.
                    var modify8 = (PointF) list.get(0);
                    var origin80 = (PointF) list.get(11);
                    var base80 = new float[]{origin80.x, origin80.y, 0};
                    var adjust8 = new float[]{modify8.x, modify8.y, 0};
                    var scale8 = distance(modify8, origin80);
                    var angle8 = interpolate(0.0f, (float) (160 * Math.PI / 180.0),
                            inverseLerpClamped(0.35f, 0.0f,
                                    distanceToLine((PointF) list.get(5), (PointF) list.get(16), (PointF) list.get(17)) / scale8));
                    // The axis lies in the image plane with z 0, and only x and y are kept.
                    // Rotation scales each point's offset across the axis by cos(angle8), which is
                    // about -0.94 at 160 degrees and flips the points across the axis.
                    var rotateAxis80 = normalizeVector3(subtractVector3(adjust8, base80));
                    var rotate = rotateAxis80[0];
                    var yaw = rotateAxis80[1];
                    // rotation matrix about the normalized axis from point 11 towards point 0
                    var rotateMatrix = new float[]{
                            (float) (pow(rotate, 2) + (1 - pow(rotate, 2)) * cos(angle8)),
                            (float) ((1 - cos(angle8)) * (rotate * yaw)),
                            (float) (-yaw * sin(angle8)), (float) ((1 - cos(angle8)) * (rotate * yaw)),
                            (float) (pow(yaw, 2) + (1 - pow(yaw, 2)) * cos(angle8)),
                            (float) (sin(angle8) * rotate), (float) (sin(angle8) * yaw),
                            (float) (-rotate * sin(angle8)), (float) cos(angle8)};
                    // Each listed entry is rotated about entry 11 and written back into the same
                    // PointF object.
                    var list8 = new int[]{24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 50, 51, 52,
                            53, 54, 55, 56, 57, 58, 59, 60, 61, 76, 77, 78,
                            79, 80, 81, 82, 83, 84, 85, 86, 87}
                            ;
                    for (int i = 0; i < 36; i++) {

                        var index = list8[i];
                        var origin = (PointF) list.get(index);

                        var p = multiplyMatrices(subtractVector3(
                                new float[]{origin.x, origin.y, 0},
                                base80), rotateMatrix, 3, 1, 3);
                        // Adding base80 back turns the rotated offset into image coordinates; z is
                        // then dropped.
                        p = new float[]{p[0] + base80[0], p[1] + base80[1], p[2] + base80[2]};
                        ((PointF) list.get(index)).x = p[0];
                        ((PointF) list.get(index)).y = p[1];
                    }


                    /// [所有数据转换为vertex buffer]
                    faceData.eyeContourBuffer = toNormalizedBuffer(list,
                            faceData.frameSize.getWidth(),
                            faceData.frameSize.getHeight(), false);
                }


                output.vertexBuffer = faceData.eyeContourBuffer;

                // Same weighting as step 0, using nose brightness and average jaw scale.
                final float m = smoothStep(0.25f, faceData.noseBrightness);
                output.strength = m * inverseLerpClamped(0.5f,0.75f, faceData.averageJawScale());

                final ColorModel pickedRgb = new ColorModel();

                final int textureId = params.textureId;

                // Handler arguments here are 4 and 1, against 11 and 0 in step 0.
                faceData.applyHandlerValue(4, 1, pickedRgb);
            }
        }
    }

}
