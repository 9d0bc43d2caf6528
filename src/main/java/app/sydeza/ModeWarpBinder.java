/*
 * Binds the input and freeze textures, resolution and intensity into a shader program. It then
 * fills a float array with an oriented region's parameters, chosen by SydeZaState.mode, and
 * uploads it as the params uniform. Mode 0 and any unknown mode delegate to
 * SydeZaState.computeParams. Modes 1 to 3 compute their region inline from pose landmarks 5, 6, 11
 * and 12 and write into the state's per-mode arrays. The state's landmarks, width, height, mode
 * and strength must be set before run, since every branch reads them.
 */
package app.sydeza;

import static geometry2.GeometryUtils.distance;
import static geometry2.GeometryUtils.dot;
import static geometry2.GeometryUtils.extendPoint;
import static geometry2.GeometryUtils.normalize;
import static geometry2.GeometryUtils.perpendicular;
import static geometry2.GeometryUtils.subtract;
import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.max;

import android.graphics.PointF;

import app.filter5.RenderPass.Drawer;
import geometry2.GeometryUtils;
import app.gl5.ShaderProgram;
import app.gl6.GlTexture;
import app.gl6.GlTexture.TextureParams;
import app.gl6.TextureCache.CachedTexture;

public final class ModeWarpBinder implements Drawer {
  public final GlTexture inputTexture;
  public final GlTexture freezeTexture;
  public final SydeZaState sydeZaState;

  public ModeWarpBinder(
      SydeZaState sydeZaState,
      CachedTexture inputTexture,
      CachedTexture freezeTexture) {
    this.sydeZaState = sydeZaState;
    this.inputTexture = inputTexture;
    this.freezeTexture = freezeTexture;
  }

  @Override
  public final void run(ShaderProgram program) {
    SydeZaState state = sydeZaState;

    // Unit 0 holds the input with nearest filtering; unit 1 holds the freeze texture bound without
    // explicit filtering parameters.
    program.bindTextureWithParamsFromInput(
        "inputImageTexture", 0, inputTexture, TextureParams.NEAREST);
    program.bindTextureFromInput("freezeTexture", 1, freezeTexture);

    program.setUniform2f("resolution", state.width, state.height);
    program.setUniform1f("intensity", state.strength);

    // Each mode places an oriented region between the shoulder and hip centers.
    float[] params;
    switch (state.mode) {
      case 0:
        params = state.computeParams();
        break;
      case 1:
        PointF sRS = state.getScaledLandmark(6);
        PointF sLS = state.getScaledLandmark(5);
        PointF sRH = state.getScaledLandmark(12);
        PointF sLH = state.getScaledLandmark(11);
        // Mode 1 puts the centre at extendPoint with s 0.75 from the shoulder centre toward the
        // hip centre. Its width is 1.6 times inW and its height is that width divided by 1.4.
        PointF centerShoulder1 =
                GeometryUtils.extendPoint(sRS, /*s=*/0.5f, sLS);
        PointF centerHip1 = GeometryUtils.extendPoint(sRH, /*s=*/0.5f, sLH);
        PointF dir1 =
                GeometryUtils.perpendicular(GeometryUtils.normalize(
                        GeometryUtils.subtract(centerHip1, centerShoulder1)));
        float d1 = GeometryUtils.distance(centerShoulder1, centerHip1);
        PointF sL1 = GeometryUtils.subtract(sLS, sRS);
        PointF sR1 = GeometryUtils.subtract(sLH, sRH);
        PointF center1 = GeometryUtils
                .extendPoint(centerShoulder1, 0.75f, centerHip1);
        // The width floor is 0.382 of the shoulder-to-hip distance, raised to the mean absolute
        // projection of the shoulder and hip spans onto dir1. For d 100 and projections 60 and 40,
        // inW is max(38.2, 50) = 50, so w1 is 80, entry 3 is about 57.1 and entry 5 is 3.2.
        float inW1 = 0.382f * GeometryUtils
                .distance(centerShoulder1, centerHip1);
        inW1 = max(inW1,
                (abs(GeometryUtils.dot(sL1, dir1)) +
                        abs(GeometryUtils.dot(sR1, dir1))) / 2f);
        float w1 = 1.6f * inW1;
        // atan2 gives, in radians between minus pi and pi, the angle of the perpendicular axis,
        // which the shader receives as entry 4.
        float angle1 = (float) atan2(dir1.y, dir1.x);
        state.paramsMode1[0] = center1.x;
        state.paramsMode1[1] = center1.y;
        state.paramsMode1[2] = w1;
        state.paramsMode1[3] = w1 / 1.4f;
        state.paramsMode1[4] = angle1;
        state.paramsMode1[5] = w1 * 0.04f;
        params = state.paramsMode1;

        break;

      case 2:
        PointF sRShoulder = state.getScaledLandmark(6);
        PointF sLShoulder = state.getScaledLandmark(5);
        PointF sRHip = state.getScaledLandmark(12);
        PointF sLHip = state.getScaledLandmark(11);
        PointF centerShoulder =
                extendPoint(sRShoulder, /*s=*/0.5f, sLShoulder);
        PointF centerHip = extendPoint(sRHip, /*s=*/0.5f, sLHip);
        PointF dir =
                perpendicular(normalize(subtract(centerHip, centerShoulder)));
        float d = distance(centerShoulder, centerHip);
        PointF sL = subtract(sLShoulder, sRShoulder);
        PointF sR = subtract(sLHip, sRHip);
        // Mode 2 moves the centre with s 0.6 toward the hip centre. Its width is 0.75 times inW,
        // its height is 0.4 times the shoulder-to-hip distance, and entry 5 is 8.5 percent of the
        // width.
        centerShoulder = extendPoint(centerShoulder, /*s=*/0.6f, centerHip);
        float inW = 0.382f * d;
        inW = max(inW,
                (abs(dot(sL, dir)) + abs(dot(sR, dir))) / 2f);
        float w = 0.75f * inW;
        float angle = (float) atan2(dir.y, dir.x);
        // paramsMode2 holds nine floats but only the first six are written, so entries 6 to 8 keep
        // their initial zero.
        state.paramsMode2[0] = centerShoulder.x;
        state.paramsMode2[1] = centerShoulder.y;
        state.paramsMode2[2] = w;
        state.paramsMode2[3] = d * 0.4f;
        state.paramsMode2[4] = angle;
        state.paramsMode2[5] = w * 0.085f;
        params = state.paramsMode2;

        break;

      case 3:
        PointF sholderRight = state.getScaledLandmark(6);
        PointF sholderLeft = state.getScaledLandmark(5);
        PointF hipRight = state.getScaledLandmark(12);
        PointF hipRLeft = state.getScaledLandmark(11);
        PointF middleShoulder =
                extendPoint(sholderRight, /*s=*/0.5f, sholderLeft);
        PointF middleHip = extendPoint(hipRight, /*s=*/0.5f, hipRLeft);
        PointF direction =
                perpendicular(normalize(subtract(middleHip, middleShoulder)));
        float dista = distance(middleShoulder, middleHip);
        PointF sholDist = subtract(sholderLeft, sholderRight);
        PointF hipDist = subtract(hipRLeft, hipRight);
        middleShoulder = extendPoint(middleShoulder, /*s=*/0.6f, middleHip);
        // Mode 3 widens by 1.8 and sets the height to 0.382 of the distance. With d 100 and mean
        // projection 30, the width is 1.8 times 38.2 = 68.76 and entry 5 is about 4.13.
        float width = 0.382f * dista;
        width = max(width,
                (abs(dot(sholDist, direction)) + abs(dot(hipDist, direction))) / 2f);
        width = 1.8f * width;
        float angl = (float) atan2(direction.y, direction.x);
        // As in mode 2, only six of paramsMode3's nine entries are written, so the last three stay
        // zero.
        state.paramsMode3[0] = middleShoulder.x;
        state.paramsMode3[1] = middleShoulder.y;
        state.paramsMode3[2] = width;
        state.paramsMode3[3] = 0.382f * dista;
        state.paramsMode3[4] = angl;
        state.paramsMode3[5] = width * 0.06f;
        params = state.paramsMode3;
        break;
      default:
        params = state.computeParams();
    }

    // params is one of the state's long-lived arrays, so each run for a mode overwrites the values
    // uploaded last time.
    program.setUniform1fv("params", params);
  }

}
