/*
 * Turns two per-side arrays of slider values and one face's landmark points into the parameters
 * and triangle meshes that several warpers read. refreshFace copies slider values into the
 * float[2] fields, one slot per index 0 and 1, and normalizeFaceValues then maps them to signed
 * weights with (v - 0.5) * 2 in shapeParams and landmarks. buildLandmarks derives a face mesh, eye
 * and brow regions, a lip contour mesh and a lip mesh from the landmark array, stores them in
 * shapeParams, landmarks, contourParams and lipMesh, and ends by calling refreshFace.
 * Triangulations are cached in static maps shared by all instances.
 */
package app.face;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import android.graphics.Rect;

import app.beauty.preset.ShapeUtilKt;
import app.geometry3.BezierArcCurve;
import app.filter6.FaceSolver;
import app.filter6.ReshapeType;
import geometry.PointMath;
import app.dispatch6.CommonUtils;

/**
 * The fields are final references, but the array contents and the fields of the warper objects are
 * overwritten in place on every refreshFace and buildLandmarks call.
 */
public final class FaceReshaper {

  /**
   * Receives mode and mouthWeights from loadShapeType, the normalized face and lip weights, the
   * face mesh points through setLandmarks, and the face triangles.
   */
  public final FaceWarper shapeParams;
  /**
   * Only philtrumStrength is set here, from philtrumRatio at the end of refreshFace.
   */
  public final PointWarper headParams;
  /**
   * Holds the eye and brow region points, the raw landmarks, roll, texture coordinates and
   * triangle indices built in buildLandmarks, plus the normalized eye and eyebrow weights.
   */
  public final FaceShape landmarks;
  /**
   * Gets the raw PETAL, DUDU and EUUS lip values and the lip mesh made of the face mesh points
   * plus 64 points from upperFace.
   */
  public final FaceWarper2 lipMesh;
  /**
   * Gets the normalized ROUND lip value and the 74-point lip contour mesh.
   */
  public final MeshWarper contourParams;

  /**
   * Each raw slider array has slot 0 for the values array and slot 1 for values2 passed to
   * refreshFace; normalizeFaceValues reads most of them.
   */
  public final float[] shave = new float[2];
  public final float[] jawbone = new float[2];
  public final float[] narrow = new float[2];
  public final float[] chin = new float[2];
  public final float[] cheekbone = new float[2];
  public final float[] vShape = new float[2];
  public final float[] hairline = new float[2];
  public final float[] forehead = new float[2];
  public final float[] slim = new float[2];
  public final float[] top = new float[2];
  public final float[] eyeEnlarge = new float[2];
  public final float[] eyeWidth = new float[2];
  public final float[] eyeHeight = new float[2];
  public final float[] eyeDistance = new float[2];
  public final float[] eyeAngle = new float[2];
  public final float[] eyePosition = new float[2];
  public final float[] eyeSmiley = new float[2];
  public final float[] eyeMuscle = new float[2];
  public final float[] noseSize = new float[2];
  public final float[] noseBridge = new float[2];
  public final float[] nosePosition = new float[2];
  public final float[] lipsSize = new float[2];
  public final float[] lipsWidth = new float[2];
  public final float[] lipsHeight = new float[2];
  public final float[] lipsSmile = new float[2];
  public final float[] lipsLower = new float[2];
  public final float[] lipsUpper = new float[2];
  public final float[] eyebrowThick = new float[2];
  public final float[] eyebrowLift = new float[2];
  public final float[] eyebrowShape = new float[2];
  public final float[] eyebrowTilt = new float[2];
  public final float[] eyebrowRaise = new float[2];
  public final float[] eyebrowLength = new float[2];
  public final float[] eyebrowHeight = new float[2];
  /**
   * Upper, middle and lower face values, taken only from the index-0 values array.
   */
  public final float[] facePartRatios = new float[3];
  /**
   * Raw philtrum value from the index-0 array; refreshFace stores (v - 0.5) * 2 of it in
   * headParams.
   */
  public float philtrumRatio;

  /**
   * Allocates every per-side array that normalizeFaceValues and loadShapeType write at index 0 and
   * 1, so those writes find an array instead of null.
   */
  public FaceReshaper() {
    FaceWarper faceWarper = new FaceWarper();
    faceWarper.mouthWeights = new float[2];
    faceWarper.eyeWeights = new float[2];
    faceWarper.eyebrowWeights = new float[2];
    faceWarper.eyelidWeights = new float[2];
    faceWarper.cheekWeights = new float[2];
    faceWarper.noseWeights = new float[2];
    faceWarper.eyebrowTilts = new float[2];
    faceWarper.jawWeights = new float[2];
    faceWarper.chinWeights = new float[2];
    faceWarper.lipWeights = new float[2];
    faceWarper.mouthCornerWeights = new float[2];
    faceWarper.leftEyeWeights = new float[2];
    faceWarper.innerMouthWeights = new float[2];
    faceWarper.upperLipWeights = new float[2];
    faceWarper.lowerLipWeights = new float[2];
    faceWarper.cheekbonePushWeights = new float[2];
    this.shapeParams = faceWarper;
    PointWarper pointWarper = new PointWarper();
    // Stays 0 until a refreshFace call with two non-null arrays sets it.
    pointWarper.philtrumStrength = 0.0F;
    this.headParams = pointWarper;
    FaceShape faceShape = new FaceShape();
    faceShape.slimIntensities = new float[2];
    faceShape.enlargeIntensities = new float[2];
    faceShape.shearIntensities = new float[2];
    faceShape.rotateIntensities = new float[2];
    faceShape.shiftIntensities = new float[2];
    faceShape.lipIntensities = new float[2];
    faceShape.eyeScales = new float[2];
    faceShape.noseScales = new float[2];
    faceShape.mouthScales = new float[2];
    faceShape.chinScales = new float[2];
    faceShape.browScales = new float[2];
    faceShape.jawLevels = new float[2];
    // Sizes match what buildLandmarks fills: five points per brow and seventeen points per eye
    // region.
    faceShape.leftBrowPoints = new PointF[5];
    faceShape.rightBrowPoints = new PointF[5];
    faceShape.leftEyePoints = new PointF[17];
    faceShape.rightEyePoints = new PointF[17];
    this.landmarks = faceShape;
    this.contourParams = new MeshWarper();
    this.lipMesh = new FaceWarper2();
  }

  /**
   * values is indexed by ReshapeType ordinals, so it must be longer than the largest ordinal read
   * here; index must be 0 or 1, since each target holds two slots.
   */
  public final void loadFaceValues(int index, float[] values) {
    shave[index] = values[ReshapeType.RESHAPE_TYPE_FACE_SHAVE.ordinal()];
    jawbone[index] = values[ReshapeType.RESHAPE_TYPE_FACE_JAWBONE.ordinal()];
    narrow[index] = values[ReshapeType.RESHAPE_TYPE_FACE_NARROW.ordinal()];
    chin[index] = values[ReshapeType.RESHAPE_TYPE_FACE_CHIN.ordinal()];
    cheekbone[index] = values[ReshapeType.RESHAPE_TYPE_FACE_CHEEKBONE.ordinal()];
    vShape[index] = values[ReshapeType.RESHAPE_TYPE_FACE_V.ordinal()];
    hairline[index] = values[ReshapeType.RESHAPE_TYPE_FACE_HAIRLINE.ordinal()];
    forehead[index] = values[ReshapeType.RESHAPE_TYPE_FACE_FOREHEAD.ordinal()];
    slim[index] = values[ReshapeType.RESHAPE_TYPE_FACE_SLIM.ordinal()];
    top[index] = values[ReshapeType.RESHAPE_TYPE_FACE_TOP.ordinal()];
    // Logs the top value at error level on every call.
    Log.e("TAG", "refreshHalfFace: \u9885\u9876" + top[index]);
    eyeEnlarge[index] = values[ReshapeType.RESHAPE_TYPE_EYE_ENLARGE.ordinal()];
    eyeWidth[index] = values[ReshapeType.RESHAPE_TYPE_EYE_WIDTH.ordinal()];
    eyeHeight[index] = values[ReshapeType.RESHAPE_TYPE_EYE_HEIGHT.ordinal()];
    eyeDistance[index] = values[ReshapeType.RESHAPE_TYPE_EYE_DISTANCE.ordinal()];
    eyeAngle[index] = values[ReshapeType.RESHAPE_TYPE_EYE_ANGLE.ordinal()];
    eyePosition[index] = values[ReshapeType.RESHAPE_TYPE_EYE_POSITION.ordinal()];
    eyeSmiley[index] = values[ReshapeType.RESHAPE_TYPE_EYE_SMILEY.ordinal()];
    eyeMuscle[index] = values[ReshapeType.RESHAPE_TYPE_EYE_MUSCLE.ordinal()];
    noseSize[index] = values[ReshapeType.RESHAPE_TYPE_NOSE_SIZE.ordinal()];
    noseBridge[index] = values[ReshapeType.RESHAPE_TYPE_NOSE_BRIDGE.ordinal()];
    nosePosition[index] = values[ReshapeType.RESHAPE_TYPE_NOSE_POSITION.ordinal()];
    lipsSize[index] = values[ReshapeType.RESHAPE_TYPE_LIPS_SIZE.ordinal()];
    lipsWidth[index] = values[ReshapeType.RESHAPE_TYPE_LIPS_WIDTH.ordinal()];
    lipsHeight[index] = values[ReshapeType.RESHAPE_TYPE_LIPS_HEIGHT.ordinal()];
    lipsSmile[index] = values[ReshapeType.RESHAPE_TYPE_LIPS_SMILE.ordinal()];
    lipsLower[index] = values[ReshapeType.RESHAPE_TYPE_LIPS_LOWER.ordinal()];
    lipsUpper[index] = values[ReshapeType.RESHAPE_TYPE_LIPS_UPPER.ordinal()];
    eyebrowThick[index] = values[ReshapeType.RESHAPE_TYPE_EYEBROW_THICK.ordinal()];
    eyebrowLift[index] = values[ReshapeType.RESHAPE_TYPE_EYEBROW_LIFT.ordinal()];
    eyebrowShape[index] = values[ReshapeType.RESHAPE_TYPE_EYEBROW_SHAPE.ordinal()];
    eyebrowTilt[index] = values[ReshapeType.RESHAPE_TYPE_EYEBROW_TILT.ordinal()];
    eyebrowRaise[index] = values[ReshapeType.RESHAPE_TYPE_EYEBROW_RAISE.ordinal()];
    eyebrowLength[index] = values[ReshapeType.RESHAPE_TYPE_EYEBROW_LENGTH.ordinal()];
    eyebrowHeight[index] = values[ReshapeType.RESHAPE_TYPE_EYEBROW_HEIGHT.ordinal()];
  }

  /**
   * Must run after loadFaceValues for the same side, because it reads those arrays. Each slider in
   * [0, 1] with 0.5 as neutral becomes a weight in [-1, 1]: 0.75 gives (0.75 - 0.5) * 2 = 0.5, and
   * 0.5 gives 0. Each target is fed from the source array on its own line.
   */
  public final void normalizeFaceValues(int side) {
    // Factor 1.0 instead of 2.0, so this weight only reaches [-0.5, 0.5]: a shave of 0.75 gives
    // 0.25.
    shapeParams.jawWeights[side] = (shave[side] - 0.5F) * 1.0F;
    shapeParams.chinWeights[side] = (jawbone[side] - 0.5F) * 2.0F;
    shapeParams.lipWeights[side] = (narrow[side] - 0.5F) * 2.0F;
    shapeParams.mouthCornerWeights[side] = (chin[side] - 0.5F) * 2.0F;
    shapeParams.leftEyeWeights[side] = (cheekbone[side] - 0.5F) * 2.0F;
    shapeParams.innerMouthWeights[side] = (vShape[side] - 0.5F) * 2.0F;
    shapeParams.upperLipWeights[side] = (hairline[side] - 0.5F) * 2.0F;
    shapeParams.lowerLipWeights[side] = (forehead[side] - 0.5F) * 2.0F;
    shapeParams.cheekbonePushWeights[side] = (slim[side] - 0.5F) * 2.0F;
    shapeParams.eyeWeights[side] = (lipsSize[side] - 0.5F) * 2.0F;
    shapeParams.eyebrowWeights[side] = (lipsWidth[side] - 0.5F) * 2.0F;
    shapeParams.eyelidWeights[side] = (lipsHeight[side] - 0.5F) * 2.0F;
    shapeParams.cheekWeights[side] = (lipsSmile[side] - 0.5F) * 2.0F;
    shapeParams.noseWeights[side] = (lipsLower[side] - 0.5F) * 2.0F;
    shapeParams.eyebrowTilts[side] = (lipsUpper[side] - 0.5F) * 2.0F;
    landmarks.slimIntensities[side] = (eyeEnlarge[side] - 0.5F) * 2.0F;
    landmarks.enlargeIntensities[side] = (eyeHeight[side] - 0.5F) * 2.0F;
    landmarks.shearIntensities[side] = (eyeDistance[side] - 0.5F) * 2.0F;
    landmarks.rotateIntensities[side] = (eyeAngle[side] - 0.5F) * 2.0F;
    landmarks.shiftIntensities[side] = (eyePosition[side] - 0.5F) * 2.0F;
    landmarks.lipIntensities[side] = (eyebrowThick[side] - 0.5F) * 2.0F;
    landmarks.eyeScales[side] = (eyebrowLift[side] - 0.5F) * 2.0F;
    landmarks.noseScales[side] = (eyebrowShape[side] - 0.5F) * 2.0F;
    landmarks.mouthScales[side] = (eyebrowTilt[side] - 0.5F) * 2.0F;
    landmarks.chinScales[side] = (eyebrowRaise[side] - 0.5F) * 2.0F;
    landmarks.browScales[side] = (eyebrowLength[side] - 0.5F) * 2.0F;
    landmarks.jawLevels[side] = (eyebrowHeight[side] - 0.5F) * 2.0F;
  }

  /**
   * Writes one of four targets, picked by type. The first three branches store the raw value;
   * every other type, ROUND or not, falls to the last branch, which normalizes the ROUND slot,
   * e.g. 0.8 gives (0.8 - 0.5) * 2 = 0.6.
   */
  public final void loadLipValues(int type, int index, float[] values) {
    if (type == ReshapeType.RESHAPE_TYPE_LIPS_3D_PETAL.ordinal()) {
      lipMesh.shift[index] = values[ReshapeType.RESHAPE_TYPE_LIPS_3D_PETAL.ordinal()];
    } else if (type == ReshapeType.RESHAPE_TYPE_LIPS_3D_DUDU.ordinal()) {
      lipMesh.tilt[index] = values[ReshapeType.RESHAPE_TYPE_LIPS_3D_DUDU.ordinal()];
    } else if (type == ReshapeType.RESHAPE_TYPE_LIPS_3D_EUUS.ordinal()) {
      lipMesh.stretch[index] = values[ReshapeType.RESHAPE_TYPE_LIPS_3D_EUUS.ordinal()];
    } else {
      contourParams.shift[index] = (values[ReshapeType.RESHAPE_TYPE_LIPS_3D_ROUND.ordinal()] - 0.5F) * 2.0F;
    }
  }

  /**
   * Does nothing when either array is null, so the previous weights stay in force. type picks the
   * face shape and type2 picks the lip effect; values feeds index 0 and values2 feeds index 1.
   */
  public final void refreshFace(int type, int type2, float[] values, float[] values2) {
    if (values != null && values2 != null) {
      loadShapeType(type, 0, values);
      loadShapeType(type, 1, values2);
      // loadLipValues writes only one of these four fields per index, so all four are zeroed
      // first; without this, a lip effect chosen in an earlier call would keep its value next to
      // the new one.
      contourParams.shift[0] = 0.0f;
      contourParams.shift[1] = 0.0f;
      lipMesh.shift[0] = 0.0f;
      lipMesh.shift[1] = 0.0f;
      lipMesh.tilt[0] = 0.0f;
      lipMesh.tilt[1] = 0.0f;
      lipMesh.stretch[0] = 0.0f;
      lipMesh.stretch[1] = 0.0f;
      loadLipValues(type2, 0, values);
      loadLipValues(type2, 1, values2);
      // Raw values must be loaded for both sides before normalizeFaceValues reads them below.
      loadFaceValues(0, values);
      loadFaceValues(1, values2);
      // These ratios come only from values, not from values2.
      philtrumRatio = values[ReshapeType.RESHAPE_TYPE_NOSE_PHILTRUM.ordinal()];
      facePartRatios[0] = values[ReshapeType.RESHAPE_TYPE_UPPER_FACE.ordinal()];
      facePartRatios[1] = values[ReshapeType.RESHAPE_TYPE_MIDDLE_FACE.ordinal()];
      facePartRatios[2] = values[ReshapeType.RESHAPE_TYPE_LOWER_FACE.ordinal()];
      normalizeFaceValues(0);
      normalizeFaceValues(1);
      // A philtrum value of 0.25 gives (0.25 - 0.5) * 2 = -0.5.
      headParams.philtrumStrength = (philtrumRatio - 0.5F) * 2.0F;
    }
  }

  /**
   * values[type] is read before the type check, so type must be a valid index into values even
   * when it matches no shape. An unmatched type returns and leaves mode and mouthWeights
   * unchanged.
   */
  public final void loadShapeType(int type, int index, float[] values) {
    float value = values[type];
    int mode;
    if (type == ReshapeType.RESHAPE_TYPE_SHAPE_NATURAL.ordinal()) {
      mode = 0;
    }
    else if (type == ReshapeType.RESHAPE_TYPE_SHAPE_OVAL.ordinal()) {
      mode = 1;
    }
    else if (type == ReshapeType.RESHAPE_TYPE_SHAPE_RECTANGLE.ordinal()) {
      mode = 2;
    }
    else if (type == ReshapeType.RESHAPE_TYPE_SHAPE_ROUND.ordinal()) {
      mode = 3;
    }
    else if (type == ReshapeType.RESHAPE_TYPE_SHAPE_JAWLINE.ordinal()) {
      mode = 4;
    }
    else {
      return;
    }
    // mode is one field shared by both sides, so the call for index 1 writes the same mode again.
    // Example: OVAL gives mode 1, and a value of 0.3 gives a weight of (0.3 - 0.5) * 2 = -0.4.
    shapeParams.mode = mode;
    shapeParams.mouthWeights[index] = (value - 0.5F) * 2.0F;
  }

  /** The triangles built last, by the length of the point layout they were built for. */
  private static final HashMap<Integer, short[]> TRIANGLES = new HashMap<>();
  /** The points each of those triangle sets was built over. */
  private static final HashMap<Integer, float[]> TRIANGLE_POINTS = new HashMap<>();

  /**
   * Delaunay triangles over interleaved x, y pairs, three point indices each. The triangles last
   * built for a layout (the face mesh, the lip mesh) serve a later call only for the same points,
   * as when the same face is rendered again: the triangulation depends on where the points lie,
   * so a face elsewhere or of another size gets its own.
   */
  private static synchronized short[] triangulate(float[] coords) {
    // Keyed by array length, so each layout length keeps one entry, and a new point set of the
    // same length replaces the old one.
    short[] cached = TRIANGLES.get(coords.length);
    // Arrays.equals compares element by element, so a reused entry means identical coordinates;
    // the cached array itself is returned, and callers share it.
    if (cached != null && Arrays.equals(TRIANGLE_POINTS.get(coords.length), coords)) {
      return cached;
    }
    // Integer division drops a trailing unpaired value, if any.
    int n = coords.length / 2;
    double[] xs = new double[n];
    double[] ys = new double[n];
    for (int i = 0; i < n; i++) {
      xs[i] = coords[2 * i];
      ys[i] = coords[2 * i + 1];
    }
    // The float pairs are split into separate double x and y arrays for FaceSolver.triangulate.
    short[] triangles = FaceSolver.triangulate(xs, ys);
    TRIANGLES.put(coords.length, triangles);
    // Stores the array the caller passed in, not a copy, as the reference for the next comparison.
    TRIANGLE_POINTS.put(coords.length, coords);
    return triangles;
  }

  public final void buildLandmarks(
    ReshapeParams reshapeParams,
    float[] upperFace,
    int side,
    int type,
    float[] landmarksParams,
    float[] vipLandmarksParams
  ) {
    // maxRadius holds reshapeParams.pointIndex and pointIndex holds reshapeParams.count; below
    // they serve as the image width and height, e.g. in imageRect and the corner points.
    final int maxRadius = reshapeParams.pointIndex;
    final int pointIndex = reshapeParams.count;
    final int count = reshapeParams.values.length / 2;
    // The landmarks are copied into PointF objects so that the brow adjustments below change only
    // the face mesh; the forehead arc, eye regions, brow points and lip contour read
    // reshapeParams.values unchanged.
    PointF[] original = new PointF[count];
    for (int i = 0; i < original.length; ++i) {
      original[i] = new PointF(reshapeParams.values[2 * i], reshapeParams.values[2 * i + 1]);
    }

    // 下移部分眉毛点
    float browShift = PointMath.distance(original[65], original[72]) * 0.08f;
    original[66].y += browShift;
    original[67].y += browShift;
    original[68].y += browShift;
    original[69].y += browShift;
    // 两侧使用同一偏移量
    float browLength = PointMath.distance(original[33], original[64]);
    float dx = 0.10f * browLength;
    float dy = browLength * 0.05f;
    // Landmark 33 moves left by dx but not past the x of landmark 0, and its y grows by dy but
    // does not pass the smaller y of landmarks 0 and 52.
    original[33].x = Math.max(original[33].x - dx, original[0].x);
    original[33].y = Math.min(original[33].y + dy, Math.min(original[0].y, original[52].y));
    // Mirror of the step above: landmark 42 moves right by dx, up to the x of landmark 32, and its
    // y is capped by landmarks 32 and 61.
    original[42].x = Math.min(original[42].x + dx, original[32].x);
    original[42].y = Math.min(original[42].y + dy, Math.min(original[32].y, original[61].y));

    /////////////////////////////////////////////////////////////////////////////////// 宽、高
    float minX = maxRadius;
    float maxX = 0;
    float minY = pointIndex;
    float maxY = 0;
    for (int i = 0; i < original.length; i++) {
      minX = Math.min(minX, original[i].x);
      maxX = Math.max(maxX, original[i].x);
      minY = Math.min(minY, original[i].y);
      maxY = Math.max(maxY, original[i].y);
    }
    // 额头上方的半椭圆点
    float[] values = reshapeParams.values;
    // Reads reshapeParams.values directly, so the arc uses the unadjusted points: pairs 0, 32, 16,
    // 33 and 42, while scale = 1 keeps them as is.
    float scale = 1;
    PointF contourLeft = new PointF(values[0] * scale, values[1] * scale);
    PointF contourRight = new PointF(values[64] * scale, values[65] * scale);
    PointF centralPoint = new PointF(values[32] * scale, values[33] * scale);
    PointF browLeft = new PointF(values[66] * scale, values[67] * scale);
    PointF browRight = new PointF(values[84] * scale, values[85] * scale);
    // Both corners lie 5 units outward from the contour and brow points; each corner takes the
    // smaller y of its pair.
    PointF leftTopCorner = new PointF(Math.min(contourLeft.x, browLeft.x) - 5.0f,
      Math.min(contourLeft.y, browLeft.y) - 5.0f);
    PointF rightBottomCorner = new PointF(Math.max(contourRight.x, browRight.x) + 5.0f,
      Math.min(contourRight.y, browRight.y) - 5.0f);
    float angle = 5;
    PointF mid = new PointF((leftTopCorner.x + rightBottomCorner.x) * 0.5f,
      (leftTopCorner.y + rightBottomCorner.y) * 0.5f);
    PointF point2 = PointMath.subtract(rightBottomCorner, leftTopCorner);
    int ratio = 0;
    // When the corners coincide, the rotation stays 0 instead of calling atan2(0, 0); otherwise it
    // is the corner line's angle in whole degrees.
    if (!(point2.y == 0.0f && point2.x == 0.0f)) {
      ratio = (int) Math.round(Math.atan2(point2.y, point2.x) * 180.0d / Math.PI);
    }
    PointF cornerDelta = PointMath.subtract(rightBottomCorner, leftTopCorner);
    double radiusScale = 1.0f;
    // radiusX is half the corner distance, and radiusY is 3/7 of the distance from the corner
    // midpoint to point 16: corners 200 apart and a midpoint 140 from point 16 give radii 100 and
    // 60.
    double radiusX = Math.sqrt(cornerDelta.y * cornerDelta.y + cornerDelta.x * cornerDelta.x) / 2.0d * radiusScale;
    PointF midPoint = PointMath.subtract(mid, centralPoint);
    double radiusY = Math.sqrt(midPoint.y * midPoint.y + midPoint.x * midPoint.x) * 3.0d / 7.0d * radiusScale;
    // The arc is computed around the origin, then translated to mid and rotated by ratio degrees
    // about mid.
    Matrix matrix = new Matrix();
    matrix.postTranslate(mid.x, mid.y);
    matrix.postRotate((float) ratio, mid.x, mid.y);
    // k = 180 / 5 + 1 = 37, so the arc runs from 180 to 360 degrees in 5-degree steps with both
    // ends included.
    int k = (int) (180.0f / angle) + 1;
    float[] points = new float[(k * 2)];
    // paddingY is 0, so each padding term evaluates to 0 and every point lies on the ellipse.
    float paddingY = (float) (0.0f * radiusY);
    int degrees = 0;
    for (int i2 = 0; i2 < k; i2++) {
      float padding = (float) (Math.pow((double) (((float) Math.abs(i2 - (k / 2))) / ((float) k)), 2.0d) * ((double) paddingY));
      int i3 = i2 * 2;
      double radians = (((double) (degrees + 180)) * Math.PI) / 180.0d;
      points[i3] = (float) (Math.cos(radians) * radiusX);
      // sin is at most 0 between 180 and 360 degrees, so before rotation every y is at or above
      // mid in image coordinates, where y grows downward.
      points[i3 + 1] = ((float) (Math.sin(radians) * radiusY)) - padding;
      degrees = (int) (((float) degrees) + angle);
    }
    matrix.mapPoints(points);
    // The arc points widen the bounds too, so the box covers the forehead.
    for (int i4 = 0; i4 < (((float) points.length) / 2.0f); i4++) {
      int i5 = i4 * 2;
      minX = Math.min(minX, points[i5]);
      maxX = Math.max(maxX, points[i5]);
      int i6 = i5 + 1;
      minY = Math.min(minY, points[i6]);
      maxY = Math.max(maxY, points[i6]);
    }

    // 将照片范围多扩张
    int padX = (int) (Math.abs(maxX - minX) / 5.0f);
    int padY = (int) (Math.abs(maxY - minY) / 5.0f);
    minX -= padX;
    maxX += padX;
    minY -= padY;
    maxY += padY;

    // Six points halfway between contour points 3, 5 and 7 and landmark 82, and between 29, 27 and
    // 25 and landmark 83.
    PointF outEyebrow = PointMath.lerpPoint(original[3], 0.50f, original[82]);
    PointF outEyebrow1 = PointMath.lerpPoint(original[5], 0.50f, original[82]);
    PointF outEyebrow2 = PointMath.lerpPoint(original[7], 0.50f, original[82]);
    PointF outEyebrow3 = PointMath.lerpPoint(original[29], 0.50f, original[83]);
    PointF outEyebrow4 = PointMath.lerpPoint(original[27], 0.50f, original[83]);
    PointF outEyebrow5 = PointMath.lerpPoint(original[25], 0.50f, original[83]);

    // Caps how far each left brow point may move: the step toward its target is 80% of their
    // distance, but no more than 55% of the distance between landmarks 104 and 55. Example: 30 *
    // 0.8 = 24 against a cap of 40 * 0.55 = 22 gives 22.
    float maxEyeBrowOffset = PointMath.distance(original[104], original[55]) * 0.55f;

    // These use the adjusted copies, so moved landmarks 33 and 66 to 69 serve as targets.
    PointF leftBrow0 = PointMath.moveTowards(original[52],
      Math.min(PointMath.distance(original[52], original[33]) * 0.8f, maxEyeBrowOffset), original[33]);
    PointF leftBrow1 = PointMath.moveTowards(original[53],
      Math.min(PointMath.distance(original[53], original[64]) * 0.8f, maxEyeBrowOffset), original[64]);
    PointF leftBrow2 = PointMath.moveTowards(original[72],
      Math.min(PointMath.distance(original[72], original[65]) * 0.8f, maxEyeBrowOffset), original[65]);
    PointF leftBrow3 = PointMath.moveTowards(original[54],
      Math.min(PointMath.distance(original[54], original[66]) * 0.8f, maxEyeBrowOffset), original[66]);
    PointF leftBrow4 = PointMath.moveTowards(original[55],
      Math.min(PointMath.distance(original[55], original[67]) * 0.8f, maxEyeBrowOffset), original[67]);

    // Same rule for the right side, capped by 55% of the distance between landmarks 105 and 58.
    float maxEyeBrowOffset1 = PointMath.distance(original[105], original[58]) * 0.55f;

    PointF rightBrow0 = PointMath.moveTowards(original[61],
      Math.min(PointMath.distance(original[61], original[42]) * 0.8f, maxEyeBrowOffset1), original[42]);
    PointF rightBrow1 = PointMath.moveTowards(original[60],
      Math.min(PointMath.distance(original[60], original[71]) * 0.8f, maxEyeBrowOffset1), original[71]);
    PointF rightBrow2 = PointMath.moveTowards(original[75],
      Math.min(PointMath.distance(original[75], original[70]) * 0.8f, maxEyeBrowOffset1), original[70]);
    PointF rightBrow3 = PointMath.moveTowards(original[59],
      Math.min(PointMath.distance(original[59], original[69]) * 0.8f, maxEyeBrowOffset1), original[69]);
    PointF rightBrow4 = PointMath.moveTowards(original[58],
      Math.min(PointMath.distance(original[58], original[68]) * 0.8f, maxEyeBrowOffset1), original[68]);

    ////////////////////////////////////////////////// 脸部中心点
    PointF faceCenterPoint = new PointF((minX + maxX) / 2, (minY + maxY) / 2);
    // x and y are stored swapped and atan2 takes them swapped back, so finalAngle is the angle in
    // radians of the line from landmark 0 to landmark 32.
    PointF centerNosePoint = new PointF(original[32].y - original[0].y, original[32].x - original[0].x);
    float finalAngle = (float) Math.atan2(centerNosePoint.x, centerNosePoint.y);
    // Eight points per side of the rotated box: t = i / 8 gives 0, 0.125 up to 0.875, so each
    // corner appears once, as the start of its side. Points are interleaved as top, right, bottom,
    // left for each i.
    PointF[] FacePoints = new PointF[32];
    PointF facePoint0 = new PointF(minX, minY);
    PointF facePoint1 = new PointF(maxX, minY);
    PointF facePoint2 = new PointF(minX, maxY);
    PointF facePoint3 = new PointF(maxX, maxY);
    PointF facePoint0Rotate = PointMath.rotatePoint(facePoint0, finalAngle, faceCenterPoint);
    PointF facePoint1Rotate = PointMath.rotatePoint(facePoint1, finalAngle, faceCenterPoint);
    PointF facePoint2Rotate = PointMath.rotatePoint(facePoint2, finalAngle, faceCenterPoint);
    PointF facePoint3Rotate = PointMath.rotatePoint(facePoint3, finalAngle, faceCenterPoint);
    // 旋转后的外框四边各取八个点
    for (int i = 0; i < (FacePoints.length / 4); i++) {
      float translation = ((float) i) / ((float) (FacePoints.length / 4));
      FacePoints[i * 4] = PointMath.lerpPoint(new PointF(facePoint0Rotate.x, facePoint0Rotate.y), translation,
        new PointF(facePoint1Rotate.x, facePoint1Rotate.y));
      FacePoints[(i * 4) + 1] = PointMath.lerpPoint(facePoint1Rotate, translation, facePoint3Rotate);
      FacePoints[(i * 4) + 2] = PointMath.lerpPoint(facePoint3Rotate, translation, facePoint2Rotate);
      FacePoints[(i * 4) + 3] = PointMath.lerpPoint(facePoint2Rotate, translation, facePoint0Rotate);
    }
    // 外框以外的左、右、上、下四个点，限制在图像内
    PointF[] extFacePoints = new PointF[4];
    // Each outer point sits half the box width or height beyond its side, is rotated like the box,
    // and is then clamped into the image.
    float pointOffx = (maxX - minX) * 0.5f;
    float pointOffy = (maxY - minY) * 0.5f;
    PointF topPointBf = new PointF(faceCenterPoint.x, minY - pointOffy);
    PointF bottomPointBf = new PointF(faceCenterPoint.x, maxY + pointOffy);
    PointF LeftPointBf = new PointF(minX - pointOffx, faceCenterPoint.y);
    PointF rightPointBf = new PointF(maxX + pointOffx, faceCenterPoint.y);

    PointF LeftPoint = PointMath.rotatePoint(LeftPointBf, finalAngle, faceCenterPoint);
    PointF rightPoint = PointMath.rotatePoint(rightPointBf, finalAngle, faceCenterPoint);
    PointF topPoint = PointMath.rotatePoint(topPointBf, finalAngle, faceCenterPoint);
    PointF bottomPoint = PointMath.rotatePoint(bottomPointBf, finalAngle, faceCenterPoint);
    Rect imageRect = new Rect(0, 0, maxRadius, pointIndex);
    extFacePoints[0] = PointMath.clampToRect(LeftPoint, imageRect);
    extFacePoints[1] = PointMath.clampToRect(rightPoint, imageRect);
    extFacePoints[2] = PointMath.clampToRect(topPoint, imageRect);
    extFacePoints[3] = PointMath.clampToRect(bottomPoint, imageRect);
    //////////////////////// 加边框点
    ArrayList<PointF> pointFList = new ArrayList<>(32);
    pointFList.addAll(Arrays.asList(outEyebrow, outEyebrow1, outEyebrow2, outEyebrow3, outEyebrow4, outEyebrow5,
      leftBrow0, leftBrow1, leftBrow2, leftBrow3, leftBrow4,
      rightBrow0, rightBrow1, rightBrow2, rightBrow3, rightBrow4));
    pointFList.addAll(Arrays.asList(FacePoints));
    // The four image corners, starting at (0, 0), tie the mesh to the image edges.
    pointFList.add(new PointF());
    pointFList.add(new PointF((float) maxRadius, 0f));
    pointFList.add(new PointF(0f, (float) pointIndex));
    pointFList.add(new PointF((float) maxRadius, (float) pointIndex));

    PointF[] allPoints = new PointF[(original.length + pointFList.size())];
    System.arraycopy(original, 0, allPoints, 0, original.length);
    for (int u = 0; u < pointFList.size(); u++) {
      allPoints[original.length + u] = pointFList.get(u);
    }
    // Layout of pointSets: the original landmarks, then the 16 brow points, the 32 box points and
    // the 4 image corners, then the 37 forehead arc points, then the 4 outer padding points.
    // The face and lip triangles are built over this order.
    float[] pointSets = new float[(allPoints.length * 2 + points.length + 4 * 2)];
    for (int m = 0; m < allPoints.length; m++) {
      pointSets[2 * m + 0] = allPoints[m].x;
      pointSets[2 * m + 1] = allPoints[m].y;
    }
    float[] paddingPoints = new float[8];
    for (int n = 0; n < extFacePoints.length; n++) {
      paddingPoints[2 * n + 0] = extFacePoints[n].x;
      paddingPoints[2 * n + 1] = extFacePoints[n].y;
    }
    // 复制数组
    System.arraycopy(points, 0, pointSets, allPoints.length * 2, points.length);
    System.arraycopy(paddingPoints, 0, pointSets, allPoints.length * 2 + points.length, paddingPoints.length);
    // The face mesh is the Delaunay triangulation of these points. The image corners and the outer
    // padding points are among them, so the triangles cover the whole image.
    short[] faceTriangles = triangulate(pointSets);

    // 眼部、眉毛区域的点
    float[] landmarkValues = reshapeParams.values;
    landmarks.imageSize = new Size(reshapeParams.pointIndex, reshapeParams.count);
    landmarks.landmarks = new PointF[landmarkValues.length / 2];
    for (int i = 0; i < landmarkValues.length / 2; i++) {
      landmarks.landmarks[i] = new PointF(landmarkValues[2 * i], landmarkValues[2 * i + 1]);
    }
    // roll comes from reshapeParams.scale and is combined with Math.PI below, so it is treated as
    // an angle in radians.
    landmarks.roll = reshapeParams.scale;
    PointF[] meshPoints = landmarks.landmarks;

    // The eye size is the distance between landmarks 104 and 55, and the gap is the distance
    // between 55 and 78; both scale the region offsets below.
    float leftEyeSize = CommonUtils.distance(meshPoints[104], meshPoints[55]);
    float leftEyeGap = CommonUtils.distance(meshPoints[55], meshPoints[78]);
    // The step amounts for slots 0 and 6 are negated, unlike the positive brow steps; slot 6 uses
    // the smaller of gap and size.
    PointF leftRegion0 = PointMath.moveTowards(meshPoints[52], -leftEyeSize * 1.5F, meshPoints[104]);
    // Slot 3 starts at landmark 73 and moves 1.2 eye sizes at an angle of -(roll - PI / 2).
    PointF leftRegion3 = PointMath.moveByAngle(meshPoints[73],
      (float) -(landmarks.roll - Math.PI / 2), leftEyeSize * 1.2F);
    PointF leftRegion6 = PointMath.moveTowards(meshPoints[55], -Math.min(leftEyeGap, leftEyeSize), meshPoints[104]);
    PointF leftRegion10 = CommonUtils.lerpPoint(meshPoints[37], 0.4F, meshPoints[38]);
    // Depth is three times the distance between landmarks 65 and 35; slots 11 to 14 take 0.7,
    // 0.85, 1 and 1 times its negated value.
    float leftDepth = CommonUtils.distance(meshPoints[65], meshPoints[35]) * 3.0F;
    float leftStep = -leftDepth;
    PointF leftRegion11 = PointMath.moveTowards(meshPoints[37], leftStep * 0.7F, meshPoints[67]);
    PointF leftRegion12 = PointMath.moveTowards(meshPoints[36], leftStep * 0.85F, meshPoints[66]);
    PointF leftRegion13 = PointMath.moveTowards(meshPoints[35], leftStep, meshPoints[65]);
    PointF leftRegion14 = PointMath.moveTowards(meshPoints[34], leftStep, meshPoints[64]);
    // Slot 15 moves landmark 33 by the same offset that took landmark 34 to slot 14.
    PointF leftRegion15 = PointMath.add(meshPoints[33], PointMath.subtract(leftRegion14, meshPoints[34]));
    PointF leftRegion16 = PointMath.moveByAngle(meshPoints[33],
      (float) -(landmarks.roll + Math.PI), leftDepth * 0.4F);
    // Filled in place in the array allocated by the constructor: slots 1, 2, 4 and 5 are curve
    // samples at 0.33 and 0.66 from four control points each, and slots 7 to 9 lie at 0.25, 0.5
    // and 0.75 along the arc-length curve through slots 3, 6, 10 and 11.
    PointF[] leftRegion = landmarks.leftEyePoints;
    leftRegion[0] = leftRegion0;
    leftRegion[1] = BezierArcCurve.evaluateCurve(leftRegion15, leftRegion0, leftRegion3, leftRegion6, 1.0F, 0.33F);
    leftRegion[2] = BezierArcCurve.evaluateCurve(leftRegion15, leftRegion0, leftRegion3, leftRegion6, 1.0F, 0.66F);
    leftRegion[3] = leftRegion3;
    leftRegion[4] = BezierArcCurve.evaluateCurve(leftRegion0, leftRegion3, leftRegion6, leftRegion11, 0.5F, 0.33F);
    leftRegion[5] = BezierArcCurve.evaluateCurve(leftRegion0, leftRegion3, leftRegion6, leftRegion11, 0.5F, 0.66F);
    leftRegion[6] = leftRegion6;
    BezierArcCurve leftCurve = new BezierArcCurve(leftRegion3, leftRegion6, leftRegion10, leftRegion11, 0.5F);
    leftRegion[7] = leftCurve.pointAtArcLength(0.25F);
    leftRegion[8] = leftCurve.pointAtArcLength(0.5F);
    leftRegion[9] = leftCurve.pointAtArcLength(0.75F);
    leftRegion[10] = leftRegion10;
    leftRegion[11] = leftRegion11;
    leftRegion[12] = leftRegion12;
    leftRegion[13] = leftRegion13;
    leftRegion[14] = leftRegion14;
    leftRegion[15] = leftRegion15;
    leftRegion[16] = leftRegion16;

    // Mirror of the left region, using landmarks 105, 58 and 79 for size and gap.
    float rightEyeSize = CommonUtils.distance(meshPoints[105], meshPoints[58]);
    float rightEyeGap = CommonUtils.distance(meshPoints[58], meshPoints[79]);
    PointF rightRegion0 = PointMath.moveTowards(meshPoints[61], -rightEyeSize * 1.5F, meshPoints[105]);
    PointF rightRegion3 = PointMath.moveByAngle(meshPoints[76],
      (float) -(landmarks.roll - Math.PI / 2), 1.2F * rightEyeSize);
    PointF rightRegion6 = PointMath.moveTowards(meshPoints[58], -Math.min(rightEyeGap, rightEyeSize), meshPoints[105]);
    // Interpolates from 38 toward 37, the reverse of the left side's 37 toward 38.
    PointF rightRegion10 = CommonUtils.lerpPoint(meshPoints[38], 0.4F, meshPoints[37]);
    float rightDepth = CommonUtils.distance(meshPoints[70], meshPoints[40]) * 3.0F;
    float rightStep = -rightDepth;
    PointF rightRegion11 = PointMath.moveTowards(meshPoints[38], rightStep * 0.7F, meshPoints[68]);
    PointF rightRegion12 = PointMath.moveTowards(meshPoints[39], rightStep * 0.85F, meshPoints[69]);
    PointF rightRegion13 = PointMath.moveTowards(meshPoints[40], rightStep, meshPoints[70]);
    PointF rightRegion14 = PointMath.moveTowards(meshPoints[41], rightStep, meshPoints[71]);
    PointF rightRegion15 = PointMath.add(meshPoints[42], PointMath.subtract(rightRegion14, meshPoints[41]));
    // Moves at -roll, where the left side uses -(roll + PI).
    PointF rightRegion16 = PointMath.moveByAngle(meshPoints[42], -landmarks.roll, rightDepth * 0.4F);
    PointF[] rightRegion = landmarks.rightEyePoints;
    rightRegion[0] = rightRegion0;
    rightRegion[1] = BezierArcCurve.evaluateCurve(rightRegion15, rightRegion0, rightRegion3, rightRegion6, 1.0F, 0.33F);
    rightRegion[2] = BezierArcCurve.evaluateCurve(rightRegion15, rightRegion0, rightRegion3, rightRegion6, 1.0F, 0.66F);
    rightRegion[3] = rightRegion3;
    rightRegion[4] = BezierArcCurve.evaluateCurve(rightRegion0, rightRegion3, rightRegion6, rightRegion11, 0.5F, 0.33F);
    rightRegion[5] = BezierArcCurve.evaluateCurve(rightRegion0, rightRegion3, rightRegion6, rightRegion11, 0.5F, 0.66F);
    rightRegion[6] = rightRegion6;
    BezierArcCurve rightCurve = new BezierArcCurve(rightRegion3, rightRegion6, rightRegion10, rightRegion11, 0.5F);
    rightRegion[7] = rightCurve.pointAtArcLength(0.25F);
    rightRegion[8] = rightCurve.pointAtArcLength(0.5F);
    rightRegion[9] = rightCurve.pointAtArcLength(0.75F);
    rightRegion[10] = rightRegion10;
    rightRegion[11] = rightRegion11;
    rightRegion[12] = rightRegion12;
    rightRegion[13] = rightRegion13;
    rightRegion[14] = rightRegion14;
    rightRegion[15] = rightRegion15;
    rightRegion[16] = rightRegion16;

    // 眉毛点向眼睛方向移动
    float leftBrowLimit = CommonUtils.distance(meshPoints[104], meshPoints[55]);
    PointF leftBrowPoint0 = PointMath.moveTowards(meshPoints[52],
      Math.min(CommonUtils.distance(meshPoints[52], meshPoints[33]) * 0.7F, leftBrowLimit * 0.7F), meshPoints[33]);
    PointF[] leftBrowPoints = landmarks.leftBrowPoints;
    leftBrowPoints[0] = leftBrowPoint0;
    float leftBrowReach1 = CommonUtils.distance(meshPoints[53], meshPoints[64]) * 0.7F;
    float leftBrowLimit1 = 0.6F * leftBrowLimit;
    leftBrowPoints[1] = PointMath.moveTowards(meshPoints[53], Math.min(leftBrowReach1, leftBrowLimit1), meshPoints[64]);
    float leftBrowReach2 = CommonUtils.distance(meshPoints[72], meshPoints[65]) * 0.7F;
    float leftBrowLimit2 = leftBrowLimit * 0.5F;
    leftBrowPoints[2] = PointMath.moveTowards(meshPoints[72], Math.min(leftBrowReach2, leftBrowLimit2), meshPoints[65]);
    leftBrowPoints[3] = PointMath.moveTowards(meshPoints[54],
      Math.min(CommonUtils.distance(meshPoints[54], meshPoints[66]) * 0.7F, leftBrowLimit2), meshPoints[66]);
    leftBrowPoints[4] = PointMath.moveTowards(meshPoints[55],
      Math.min(CommonUtils.distance(meshPoints[55], meshPoints[67]) * 0.7F, leftBrowLimit1), meshPoints[67]);

    // Same scheme for the right brow, scaled by the distance between landmarks 105 and 58.
    float rightBrowLimit = CommonUtils.distance(meshPoints[105], meshPoints[58]);
    PointF rightBrowPoint0 = PointMath.moveTowards(meshPoints[61],
      Math.min(CommonUtils.distance(meshPoints[61], meshPoints[42]) * 0.7F, rightBrowLimit * 0.7F), meshPoints[42]);
    PointF[] rightBrowPoints = landmarks.rightBrowPoints;
    rightBrowPoints[0] = rightBrowPoint0;
    float rightBrowReach1 = CommonUtils.distance(meshPoints[60], meshPoints[71]) * 0.7F;
    float rightBrowLimit1 = 0.6F * rightBrowLimit;
    rightBrowPoints[1] = PointMath.moveTowards(meshPoints[60], Math.min(rightBrowReach1, rightBrowLimit1), meshPoints[71]);
    float rightBrowReach2 = CommonUtils.distance(meshPoints[75], meshPoints[70]) * 0.7F;
    float rightBrowLimit2 = rightBrowLimit * 0.5F;
    rightBrowPoints[2] = PointMath.moveTowards(meshPoints[75], Math.min(rightBrowReach2, rightBrowLimit2), meshPoints[70]);
    rightBrowPoints[3] = PointMath.moveTowards(meshPoints[59],
      Math.min(CommonUtils.distance(meshPoints[59], meshPoints[69]) * 0.7F, rightBrowLimit2), meshPoints[69]);
    rightBrowPoints[4] = PointMath.moveTowards(meshPoints[58],
      Math.min(CommonUtils.distance(meshPoints[58], meshPoints[68]) * 0.7F, rightBrowLimit1), meshPoints[68]);

    // 首次使用时填充默认三角形索引
    short[] landmarkTriangles = landmarks.triangleIndices;
    // Filled only when no indices exist yet, so a set already present is kept. 124 triangles need
    // 372 indices, so DEFAULT_TRIANGLES must hold at least that many.
    if (landmarkTriangles == null || landmarkTriangles.length == 0) {
      landmarks.triangleIndices = new short[372];
      for (int i = 0; i < 124; i++) {
        short[] defaults = FaceShape.DEFAULT_TRIANGLES;
        int first = i * 3;
        short v1 = defaults[first];
        int second = first + 1;
        short v2 = defaults[second];
        int third = first + 2;
        short v3 = defaults[third];
        short[] target = landmarks.triangleIndices;
        target[first] = v1;
        target[second] = v2;
        target[third] = v3;
      }
    }
    // 纹理坐标：按图像尺寸归一化，y 轴翻转
    ArrayList<PointF> meshPointList = landmarks.collectPoints();
    landmarks.textureCoords = new float[meshPointList.size() * 2];
    int coordIndex = 0;
    for (PointF meshPoint : meshPointList) {
      float[] coords = landmarks.textureCoords;
      int offset = coordIndex * 2;
      coords[offset] = meshPoint.x / landmarks.imageSize.getWidth();
      landmarks.textureCoords[offset + 1] = (landmarks.imageSize.getHeight() - meshPoint.y) / landmarks.imageSize.getHeight();
      coordIndex++;
    }

    // 嘴唇区域的轮廓网格
    contourParams.landmarks = reshapeParams.values;
    int contourWidth = reshapeParams.pointIndex;
    int contourHeight = reshapeParams.count;
    ArrayList<PointF> contourPoints = new ArrayList<>(32);
    // Landmarks 84 to 103 become list entries 0 to 19.
    for (int p = 84; p <= 103; p++) {
      float x = reshapeParams.values[2 * p];
      float y = reshapeParams.values[2 * p + 1];
      contourPoints.add(new PointF(x, y));
    }
    // 相邻点的中点
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(0), 0.5F, contourPoints.get(1)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(1), 0.5F, contourPoints.get(2)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(4), 0.5F, contourPoints.get(5)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(5), 0.5F, contourPoints.get(6)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(6), 0.5F, contourPoints.get(7)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(7), 0.5F, contourPoints.get(8)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(10), 0.5F, contourPoints.get(11)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(11), 0.5F, contourPoints.get(0)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(12), 0.5F, contourPoints.get(13)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(13), 0.5F, contourPoints.get(14)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(14), 0.5F, contourPoints.get(15)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(15), 0.5F, contourPoints.get(16)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(16), 0.5F, contourPoints.get(17)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(17), 0.5F, contourPoints.get(18)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(18), 0.5F, contourPoints.get(19)));
    contourPoints.add(PointMath.lerpPoint(contourPoints.get(19), 0.5F, contourPoints.get(12)));
    PointF src = FaceTriangles.pointAt(32, reshapeParams.values);
    PointF center = FaceTriangles.pointAt(0, reshapeParams.values);
    // The same landmark 0 to 32 angle as finalAngle, in radians.
    float contourAngle = (float) Math.atan2(src.y - center.y, src.x - center.x);
    PointF lipTop = FaceTriangles.pointAt(98, reshapeParams.values);
    PointF lipBottom = FaceTriangles.pointAt(102, reshapeParams.values);
    PointF lipCenter = new PointF((lipTop.x + lipBottom.x) / 2.0F, (lipTop.y + lipBottom.y) / 2.0F);
    PointF lipLeft = FaceTriangles.pointAt(84, reshapeParams.values);
    PointF lipRight = FaceTriangles.pointAt(90, reshapeParams.values);
    PointF upperLipTop = FaceTriangles.pointAt(87, reshapeParams.values);
    PointF noseBottom = FaceTriangles.pointAt(49, reshapeParams.values);
    PointF lowerLipBottom = FaceTriangles.pointAt(93, reshapeParams.values);
    PointF chinPoint = FaceTriangles.pointAt(16, reshapeParams.values);
    PointF contourLeftPoint = FaceTriangles.pointAt(8, reshapeParams.values);
    PointF contourRightPoint = FaceTriangles.pointAt(24, reshapeParams.values);
    // The bounds take their x from lip landmarks 84 and 90, and their y from interpolations toward
    // the nose bottom (49) and the chin (16).
    PointF upperBound = new PointF(lipLeft.x,
      ShapeUtilKt.lerp(upperLipTop.y, noseBottom.y, 0.4F, noseBottom.y));
    PointF lowerBound = new PointF(lipRight.x,
      ShapeUtilKt.lerp(chinPoint.y, lowerLipBottom.y, 0.24F, lowerLipBottom.y));
    // 嘴唇点投影到上下边界
    for (int i = 0; i < 20; i++) {
      PointF lipPoint = contourPoints.get(i);
      PointF projected = new PointF(lipPoint.x, lipPoint.y);
      projected.x = PointMath.clamp(projected.x, upperBound.x, lowerBound.x);
      if (i < 10) {
        projected.y = upperBound.y;
      } else {
        projected.y = lowerBound.y;
      }
      projected.set(PointMath.rotatePoint(projected, contourAngle, lipCenter));
      contourPoints.add(projected);
    }
    // Pushes the bounds outward by 20% of the distance from each lip corner to contour landmarks 8
    // and 24, for the six side points in entries 56 to 61.
    upperBound.offset(-PointMath.distance(lipLeft, contourLeftPoint) * 0.2F, 0.0F);
    lowerBound.offset(PointMath.distance(lipRight, contourRightPoint) * 0.2F, 0.0F);
    contourPoints.add(PointMath.rotatePoint(new PointF(upperBound.x, upperBound.y), contourAngle, lipCenter));
    contourPoints.add(PointMath.rotatePoint(new PointF(upperBound.x, lipLeft.y), contourAngle, lipCenter));
    contourPoints.add(PointMath.rotatePoint(new PointF(upperBound.x, lowerBound.y), contourAngle, lipCenter));
    contourPoints.add(PointMath.rotatePoint(new PointF(lowerBound.x, upperBound.y), contourAngle, lipCenter));
    contourPoints.add(PointMath.rotatePoint(new PointF(lowerBound.x, lipRight.y), contourAngle, lipCenter));
    contourPoints.add(PointMath.rotatePoint(new PointF(lowerBound.x, lowerBound.y), contourAngle, lipCenter));
    float imageWidth = contourWidth;
    float imageHeight = contourHeight;
    // Starts inverted, with left at the width and right at 0, so the min and max loop shrinks it
    // to the landmarks' bounding box.
    RectF rectF = new RectF(imageWidth, imageHeight, 0.0F, 0.0F);
    for (int i = 0; i < reshapeParams.values.length / 2; i++) {
      PointF pointUse = FaceTriangles.pointAt(i, reshapeParams.values);
      rectF.left = Math.min(rectF.left, pointUse.x);
      rectF.right = Math.max(rectF.right, pointUse.x);
      rectF.top = Math.min(rectF.top, pointUse.y);
      rectF.bottom = Math.max(rectF.bottom, pointUse.y);
    }
    // Entries 62 to 69: the box corners and edge midpoints, rotated about the box center.
    PointF center1 = new PointF(rectF.centerX(), rectF.centerY());
    PointF rectPoint0 = PointMath.rotatePoint(new PointF(rectF.left, rectF.top), contourAngle, center1);
    PointF rectPoint1 = PointMath.rotatePoint(new PointF(rectF.centerX(), rectF.top), contourAngle, center1);
    PointF rectPoint2 = PointMath.rotatePoint(new PointF(rectF.right, rectF.top), contourAngle, center1);
    PointF rectPoint3 = PointMath.rotatePoint(new PointF(rectF.right, rectF.centerY()), contourAngle, center1);
    PointF rectPoint4 = PointMath.rotatePoint(new PointF(rectF.left, rectF.bottom), contourAngle, center1);
    PointF rectPoint5 = PointMath.rotatePoint(new PointF(rectF.centerX(), rectF.bottom), contourAngle, center1);
    PointF rectPoint6 = PointMath.rotatePoint(new PointF(rectF.right, rectF.bottom), contourAngle, center1);
    PointF rectPoint7 = PointMath.rotatePoint(new PointF(rectF.left, rectF.centerY()), contourAngle, center1);
    contourPoints.add(rectPoint0);
    contourPoints.add(rectPoint1);
    contourPoints.add(rectPoint2);
    contourPoints.add(rectPoint3);
    contourPoints.add(rectPoint4);
    contourPoints.add(rectPoint5);
    contourPoints.add(rectPoint6);
    contourPoints.add(rectPoint7);
    // 在次上面再加上图像矩形的顶点形成三角形
    contourPoints.add(new PointF(0.0F, 0.0F));
    contourPoints.add(new PointF(imageWidth, 0.0F));
    contourPoints.add(new PointF(imageWidth, imageHeight));
    contourPoints.add(new PointF(0.0F, imageHeight));
    FaceTriangles.Mesh mesh = new FaceTriangles.Mesh();
    mesh.points = contourPoints;
    mesh.triangles = FaceTriangles.triangles;
    contourParams.mesh = mesh;
    // The same width and height as the image size stored above.
    contourParams.width = reshapeParams.pointIndex;
    contourParams.height = reshapeParams.count;

    // The face mesh positions and their triangulation go to shapeParams.
    shapeParams.setLandmarks(pointSets, reshapeParams);
    shapeParams.triangleIndices = faceTriangles;

    // 网格点后接 upperFace 中从 352 开始的 64 个点
    int lipValuesLength = allPoints.length * 2 + points.length + 136;
    float[] lipValues = new float[lipValuesLength];
    System.arraycopy(pointSets, 0, lipValues, 0, pointSets.length);
    System.arraycopy(upperFace, 352, lipValues, pointSets.length, 128);
    // Its length differs from pointSets by 128, so it gets its own cache entry.
    short[] lipTriangles = triangulate(lipValues);
    lipMesh.imageSize = new Size(reshapeParams.pointIndex, reshapeParams.count);
    lipMesh.triangles = lipTriangles;
    lipMesh.landmarks = new PointF[lipValuesLength / 2];
    for (int i = 0; i < lipMesh.landmarks.length; i++) {
      lipMesh.landmarks[i] = new PointF(lipValues[2 * i], lipValues[2 * i + 1]);
    }
    // side is passed as refreshFace's shape type and type as its lip type; landmarksParams and
    // vipLandmarksParams fill index 0 and 1, and if either is null the slider-derived weights stay
    // unchanged.
    refreshFace(side, type, landmarksParams, vipLandmarksParams);
  }
}
