/*
 * Holds pose, size, mode and strength for a body warp, plus four render passes built from one
 * vertex and one fragment asset. Each fragment variant is compiled with a different mode define
 * and stored under keys 0 to 3. computeParams derives an oriented region from the landmarks the
 * code names shoulders, hips and arms and writes it into paramsMode0. ModeWarpBinder fills the
 * other per-mode arrays. landmarks, width and height must be set before any parameter computation.
 */
package app.sydeza;

import static geometry2.GeometryUtils.add;
import static geometry2.GeometryUtils.distance;
import static geometry2.GeometryUtils.dot;
import static geometry2.GeometryUtils.extendPoint;
import static geometry2.GeometryUtils.normalize;
import static geometry2.GeometryUtils.perpendicular;
import static geometry2.GeometryUtils.scale;
import static geometry2.GeometryUtils.subtract;
import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.max;

import android.graphics.PointF;

import app.dispatch6.CommonUtils;
import app.shader.asset.EncryptedAssetLoader;
import app.filter5.RenderPass;
import app.pose.PersonPose;

import java.util.ArrayList;
import java.util.HashMap;

public final class SydeZaState {
    public final float[] paramsMode0 = new float[6];
    public final float[] paramsMode1 = new float[6];
    public final float[] paramsMode2 = new float[9];
    public final float[] paramsMode3 = new float[9];
    /**
     * Keyed by mode 0 to 3; HashMap.get returns null for any other key.
     */
    public final HashMap<Integer, RenderPass> programsByMode = new HashMap<>();
    public PersonPose landmarks;
    public int width;
    public int height;
    public int mode;
    public float strength;

    public SydeZaState() {
        String vertexCode = EncryptedAssetLoader.loadShaderAsset("79cdafeed58bcd7d1525fe5b17158d5a");
        String fragmentCode = EncryptedAssetLoader.loadShaderAsset("81791d02142fef4213d9d0e488dd1426");
        RenderPass program0 = new RenderPass(vertexCode, SydeZaState.withModeDefine(0, fragmentCode));
        RenderPass program1 = new RenderPass(vertexCode, SydeZaState.withModeDefine(1, fragmentCode));
        RenderPass program2 = new RenderPass(vertexCode, SydeZaState.withModeDefine(2, fragmentCode));
        RenderPass program3 = new RenderPass(vertexCode, SydeZaState.withModeDefine(3, fragmentCode));
        programsByMode.put(0, program0);
        programsByMode.put(1, program1);
        programsByMode.put(2, program2);
        programsByMode.put(3, program3);
    }

    // Replaces the mode placeholder in the shader source; unknown modes fall back to mode 0.
    public static String withModeDefine(int mode, String shaderCode) {
        // Function injection runs before the placeholder replacement, so the define lands in the
        // injected source. A source without #MODE_DEFINE comes back with no define at all.
        shaderCode = CommonUtils.injectShaderFunctions(shaderCode);
        switch (mode) {
            case 0:
                return shaderCode.replace("#MODE_DEFINE", "#define MODE_0");
            case 1:
                return shaderCode.replace("#MODE_DEFINE", "#define MODE_1");
            case 2:
                return shaderCode.replace("#MODE_DEFINE", "#define MODE_2");
            case 3:
                return shaderCode.replace("#MODE_DEFINE", "#define MODE_3");
            default:
                break;
        }
        return shaderCode.replace("#MODE_DEFINE", "#define MODE_0");
    }

    public final float[] computeParams() {
        PointF sRShoulder = getScaledLandmark(6);
        PointF sLShoulder = getScaledLandmark(5);
        PointF sRHip = getScaledLandmark(12);
        PointF sLHip = getScaledLandmark(11);
        PointF centerShoulder = extendPoint(sRShoulder, 0.5f, sLShoulder);
        PointF centerHip = extendPoint(sRHip, 0.5f, sLHip);
        PointF dir = normalize(subtract(centerHip, centerShoulder));
        PointF dirPerp = perpendicular(dir);
        // The pivot starts at extendPoint with s 1.5 from the shoulder centre toward the hip
        // centre.
        PointF pivot = extendPoint(centerShoulder, 1.5f, centerHip);
        float d = distance(centerShoulder, centerHip);
        PointF sL = subtract(sLShoulder, sRShoulder);
        PointF sR = subtract(sLHip, sRHip);
        // Only the visible landmarks among these four indices are gathered; if none is visible the
        // pivot keeps its starting place.
        int[] ids = {14, 13, 16, 15};
        ArrayList<PointF> arms = new ArrayList<>();
        for (int id : ids) {
            if (landmarks.isVisible(id)) {
                arms.add(getScaledLandmark(id));
            }
        }
        // Move the pivot along the body axis past the farthest visible landmark.
        if (!arms.isEmpty()) {
            // Starting at 0 keeps the shift forward only. With projections -10 and 30 the pivot
            // moves 36 along dir; with every projection negative it does not move.
            float maxProj = 0f;
            for (PointF arm : arms) {
                maxProj = Math.max(maxProj, dot(subtract(arm, pivot), dir));
            }
            pivot = add(pivot, scale(dir, maxProj * 1.2f));
        }
        // Reassigning centerShoulder here changes both the centre and the height below, which are
        // measured from this new point to the pivot.
        centerShoulder = extendPoint(centerHip, 0.8f, centerShoulder);

        PointF center = extendPoint(centerShoulder, 0.5f, pivot);
        float inW = 0.382f * d;
        inW = max(inW, (abs(dot(sL, dirPerp)) + abs(dot(sR, dirPerp))) / 2f);
        float w = 1.8f * inW;
        float h = distance(centerShoulder, pivot);
        float angle = (float) atan2(dirPerp.y, dirPerp.x);

        paramsMode0[0] = center.x;
        paramsMode0[1] = center.y;
        paramsMode0[2] = w;
        paramsMode0[3] = h;
        paramsMode0[4] = angle;
        // Entry 5 scales inW rather than w: with inW 50, w is 90 and entry 5 is 4.
        paramsMode0[5] = inW * 0.08f;

        return paramsMode0;
    }

    public final PointF getScaledLandmark(int index) {
        // The point is scaled in place and returned; for x 0.5 and width 1080 it becomes 540.
        PointF scaled = landmarks.rawPointAt(index);
        scaled.x *= width;
        scaled.y *= height;
        return scaled;
    }
}
