/*
 * Warps a face landmark array for textured mesh drawing. warp first turns each landmark into a
 * texture coordinate from its undeformed position. If any of shift, tilt or stretch is nonzero, it
 * then replaces selected landmarks with moved points. Finally it writes every landmark into
 * normalized, centered on the image with y up, so each vertex samples from where it was and is
 * drawn where it went. Shift and tilt share one path and stretch takes the other, so stretch acts
 * only when shift and tilt are all zero.
 */
package app.face;

import android.graphics.PointF;
import android.util.Size;

import geometry.PointMath;
import geometry2.GeometryUtils;

public final class FaceWarper2 {
    //входные данные для работы
    public Size imageSize;
    /**
     * Pixel positions with y growing downward; warp replaces entries of this array, so the
     * caller's array holds the moved points afterwards. Indices up to 262 are read, so it needs at
     * least 263 points.
     */
    public PointF landmarks[];
    public short triangles[];
    //выходные данные
    public float[] normalized;
    public float[] uvCoords;
    //параметры деформации
    public final float[] shift = new float[2];
    /**
     * Read only when both shift values are zero, and then used as shift doubled.
     */
    public final float[] tilt = new float[2];
    /**
     * Read only when shift and tilt are all zero; index 0 drives nose points 200 to 207 and brow
     * points 224 to 227, index 1 nose points 207 to 214 and brow points 219 to 223.
     */
    public final float[] stretch = new float[2];
    /**
     * Set only by the stretch path, to 1.6 minus a ratio clamped to 0.6..1, so it lies in
     * 0.6..1.0; the other paths leave the previous value.
     */
    public float scale;

    /**
     * Same test warp uses to decide whether any landmark moves.
     */
    public final boolean hasDeformation() {
        return shift[0] != 0 || shift[1] != 0 ||
                tilt[0] != 0 || tilt[1] != 0 ||
                stretch[0] != 0 || stretch[1] != 0;
    }

    public final void warp() {
        //инициализация
        if (normalized == null) normalized = new float[landmarks.length * 2];
        if (uvCoords == null) uvCoords = new float[landmarks.length * 2];

        //  для каждой вершины текстуры указываем текстурную координату
        for (int i = 0; i < landmarks.length; i++) {
            PointF point = landmarks[i];
            float w = imageSize.getWidth(), h = imageSize.getHeight();
            // Divides by image size and flips y so v runs upward: with w=100, h=200, a point at
            // (25, 50) becomes (0.25, 0.75).
            PointF p = new PointF(point.x / w, (h - point.y) / h);
            uvCoords[i * 2] = p.x;
            uvCoords[i * 2 + 1] = p.y;
        }


        //при необходимости, проводим деформацию
        if (shift[0] != 0 || shift[1] != 0 || tilt[0] != 0 || tilt[1] != 0 || stretch[0] != 0 || stretch[1] != 0) {

            float shift_x = shift[0], shift_y = shift[1];
            float tilt_x = tilt[0], tilt_y = tilt[1];
            float stretch_x = stretch[0], stretch_y = stretch[1];

            // Tilt stands in only when shift is all zero, e.g. tilt (0.1, 0) becomes shift (0.2,
            // 0); a nonzero shift ignores tilt entirely.
            if (shift_x == 0 && shift_y == 0) {
                // overriding tilt
                shift_x = tilt_x * 2;
                shift_y = tilt_y * 2;
            }

            // False only when shift and tilt were all zero, which means the outer test passed on
            // stretch alone.
            if (shift_x != 0 || shift_y != 0) {
                //region shifting
                PointF face_center = new PointF((landmarks[84].x + landmarks[87].x + landmarks[90].x + landmarks[93].x) / 4, (landmarks[84].y + landmarks[87].y + landmarks[90].y + landmarks[93].y) / 4);
                PointF nose_point = landmarks[207];
                PointF brow_point = landmarks[49];
                // Second point of a line through face_center, offset by the nose-to-brow vector
                // turned by π/2; the tilt steps below offset points from this line.
                PointF landmarks_just_vertical = PointMath.add(face_center, PointMath.rotate(PointMath.subtract(brow_point, nose_point), 3.1415927f / 2));
                // Used to turn each point's distance from the nose-brow line into a relative
                // coefficient.
                float forehead_width = GeometryUtils.distance(landmarks[84], landmarks[90]);

                // Both lists share 207, 223, 239 and 255, so those four move in each loop and are
                // halved in each pass.
                int[] alterIndices = new int[]{199, 200, 201, 202, 203, 204, 205, 206, 207, 231, 232, 233, 234, 235, 236, 237, 238, 239, 262, 261, 260, 259, 258, 257, 256, 255, 230, 229, 228, 227, 226, 225, 224, 223};
                int[] alterIndicesMirror = new int[]{207, 208, 209, 210, 211, 212, 213, 214, 215, 239, 240, 241, 242, 243, 244, 245, 246, 247, 255, 254, 253, 252, 251, 250, 249, 248, 223, 222, 221, 220, 219, 218, 217, 216};
                float intensityMultiplier = 0.02f;

                for (int t = 0; t < alterIndices.length; t++) {
                    PointF point = landmarks[alterIndices[t]];
                    float coef = PointMath.signedDistanceToLine(point, nose_point, brow_point) / forehead_width;
                    float factor = coef * shift_x * intensityMultiplier;
                    if (alterIndices[t] == 207 || alterIndices[t] == 223 || alterIndices[t] == 239 || alterIndices[t] == 255)
                        factor *= 0.5f;

                    // forehead_width cancels, so the offset is the point's signed distance times
                    // shift times 0.02: a point 40 px off the line with shift 0.5 moves 0.4 px.
                    PointF p = PointMath.offsetFromLine(point, nose_point, brow_point, factor * forehead_width);
                    landmarks[alterIndices[t]] = p;
                }
                for (int t = 0; t < alterIndices.length; t++) {
                    PointF point = landmarks[alterIndicesMirror[t]];
                    float coef = PointMath.signedDistanceToLine(point, nose_point, brow_point) / forehead_width;
                    float factor = coef * shift_y * intensityMultiplier;
                    if (alterIndicesMirror[t] == 207 || alterIndicesMirror[t] == 223 || alterIndicesMirror[t] == 239 || alterIndicesMirror[t] == 255)
                        factor *= 0.5f;

                    PointF p = PointMath.offsetFromLine(point, nose_point, brow_point, factor * forehead_width);
                    landmarks[alterIndicesMirror[t]] = p;
                }

                //tilting
                float alter_brow_left = PointMath.distanceToLine(landmarks[182], face_center, landmarks_just_vertical);
                float alter_brow_right = PointMath.distanceToLine(landmarks[186], face_center, landmarks_just_vertical);
                float eyebrow_alter = (alter_brow_left + alter_brow_right) * 0.5f;
                float intensity = 0.01f;
                int[] leftTilts = new int[]{199, 200, 201, 202, 203, 204, 205, 206, 207};
                int[] rightTilts = new int[]{207, 208, 209, 210, 211, 212, 213, 214, 215};

                for (int ii = 0; ii < leftTilts.length; ii++) {
                    PointF point = landmarks[leftTilts[ii]];
                    int index = leftTilts[ii] < 207 ? 199 : 215;
                    // Weight grows with distance from the outer end (199 for lower indices, 215
                    // otherwise) over six steps, clamped, then cubed: 199 gives 0, 202 gives
                    // 0.125, 205 and 206 give 1, and 207 measures from 215 and clamps to 1.
                    float smooth_normal_coef = Math.abs(leftTilts[ii] - index) / 6f;
                    double smooth_normal_coef_pow = Math.pow(PointMath.clamp(smooth_normal_coef, 0, 1), 3);
                    float factor = (float) (smooth_normal_coef_pow * shift_x * 0.7f);
                    // 207 ends both lists, so it is scaled by 0.3 in each pass.
                    if (leftTilts[ii] == 207) factor *= 0.3f;
                    // The negated offset moves these points opposite in sign to the brow offsets
                    // below, scaled by weight, shift, 0.7, eyebrow_alter and 0.01.
                    PointF p = PointMath.offsetFromLine(point, face_center, landmarks_just_vertical, -factor * eyebrow_alter * intensity);
                    landmarks[leftTilts[ii]] = p;
                }
                for (int ii = 0; ii < rightTilts.length; ii++) {
                    PointF point = landmarks[rightTilts[ii]];
                    int index = rightTilts[ii] < 207 ? 199 : 215;
                    // Same weighting measured from 215: 213 gives (2/6)³ ≈ 0.037, 208 clamps to 1,
                    // 215 gives 0.
                    float smooth_normal_coef = Math.abs(rightTilts[ii] - index) / 6f;
                    double smooth_normal_coef_pow = Math.pow(PointMath.clamp(smooth_normal_coef, 0, 1), 3);
                    float factor = (float) (smooth_normal_coef_pow * shift_y * 0.7f);
                    if (rightTilts[ii] == 207) factor *= 0.3f;
                    PointF p = PointMath.offsetFromLine(point, face_center, landmarks_just_vertical, -factor * eyebrow_alter * intensity);
                    landmarks[rightTilts[ii]] = p;
                }

                // TILT BROWS
                float brow_width = GeometryUtils.distance(landmarks[223], landmarks[255]);

                int[] leftBrowTilts = new int[]{223, 224, 225, 226, 227, 228};
                int[] rightBrowTilts = new int[]{218, 219, 220, 221, 222, 223};

                for (int ii = 0; ii < leftBrowTilts.length; ii++) { //left brow
                    PointF point = landmarks[leftBrowTilts[ii]];
                    // For indices 218 to 228 the term 7 - |i-223|/3 is at least about 5.3, so its
                    // cube clamps to 1; e.g. 228 gives 5.33³ ≈ 152, clamped to 1, leaving factor
                    // equal to shift.
                    float smooth_normal_coef_pow = PointMath.clamp((float) Math.pow((7 - Math.abs(leftBrowTilts[ii] - 223) / 3f), 3), 0, 1);
                    float factor = smooth_normal_coef_pow * shift_x;
                    // 223 ends both brow lists, so it is halved in each pass.
                    if (leftBrowTilts[ii] == 223) factor *= 0.5f;

                    // A tenth of brow width per unit of shift: with brow_width 80 and shift 0.5 a
                    // point moves 4 px from the axis.
                    PointF p = PointMath.offsetFromLine(point, face_center, landmarks_just_vertical, factor * brow_width * 0.1f);
                    landmarks[leftBrowTilts[ii]] = p;
                }
                for (int ii = 0; ii < rightBrowTilts.length; ii++) { //right brow
                    PointF point = landmarks[rightBrowTilts[ii]];
                    float smooth_normal_coef_pow = PointMath.clamp((float) Math.pow((7 - Math.abs(rightBrowTilts[ii] - 223) / 3f), 3), 0, 1);
                    float factor = smooth_normal_coef_pow * shift_y;
                    if (rightBrowTilts[ii] == 223) factor *= 0.5f;

                    PointF p = PointMath.offsetFromLine(point, face_center, landmarks_just_vertical, factor * brow_width * 0.1f);
                    landmarks[rightBrowTilts[ii]] = p;
                }
                //endregion
            } else {
                //region stretching
                PointF nose_point = landmarks[207];
                PointF nose_base = landmarks[239];
                // Axis through the nose base, offset by the base-to-tip vector turned by π/2;
                // distances from it measure nose width and tip offset.
                PointF landmarks_just_vertical = PointMath.add(nose_base, PointMath.rotate(PointMath.subtract(nose_point, nose_base), 3.1415927f / 2));
                // Narrower of the two nose sides, 205 and 209, measured to the axis.
                float nose_width = Math.min(PointMath.distanceToLine(landmarks[205], nose_base, landmarks_just_vertical), PointMath.distanceToLine(landmarks[209], nose_base, landmarks_just_vertical));
                // Tip distance over nose width is clamped to 0.6..1: a ratio of 0.8 gives scale
                // 0.8, and any ratio at or below 0.6 gives 1.0.
                scale = 1.6f - PointMath.clamp(PointMath.distanceToLine(landmarks[207], nose_base, landmarks_just_vertical) / nose_width, 0.6f, 1);
                float magicScale = 0.2f;

                // Unit direction from 239 to 207, taken before 207 moves; each stretched point is
                // pushed along it after a per-point rotation.
                PointF vertical = PointMath.normalize(PointMath.subtract(landmarks[207], landmarks[239]));
                int index = 207;
                for (int t = index - 7; t <= index; t++) {
                    PointF point = landmarks[t];
                    // Delta falls linearly away from the tip: 200 gets 0 and 207 gets stretch
                    // times nose width times 0.2; 207 is then halved since both loops move it, and
                    // 205 and 209 are scaled by 0.6.
                    float delta = (1 - Math.abs(t - index) / 7f) * (stretch_x * nose_width) * magicScale;
                    if (t == 205 || t == 209)
                        delta *= 0.6f;
                    if (t == 207)
                        delta *= 0.5f;
                    // Angle grows as the fourth root of distance from 207, up to π/4 times
                    // stretch, negative for points at or below 207 and positive past it, so the
                    // tip moves straight along the axis while outer points turn.
                    float angle = (float) (Math.sqrt(Math.sqrt(Math.abs(t - index) / 7f)) * (stretch_x * 0.78539816339f) * ((t > index) ? 1 : -1));

                    PointF p = PointMath.add(point, PointMath.rotate(PointMath.multiply(vertical, delta), angle));
                    landmarks[t] = p;
                }
                for (int t = index; t <= index + 7; t++) {
                    PointF point = landmarks[t];
                    float delta = (1 - Math.abs(t - index) / 7f) * (stretch_y * nose_width) * magicScale;
                    if (t == 205 || t == 209)
                        delta *= 0.6f;
                    if (t == 207)
                        delta *= 0.5f;
                    float angle = (float) (Math.sqrt(Math.sqrt(Math.abs(t - index) / 7f)) * (stretch_y * 0.78539816339f) * ((t > index) ? 1 : -1));

                    PointF p = PointMath.add(point, PointMath.rotate(PointMath.multiply(vertical, delta), angle));
                    landmarks[t] = p;
                }

                PointF alter_brow_left = landmarks[223];
                PointF alter_brow_right = landmarks[255];
                // Brow span and the 255-to-223 direction are read after the nose loops, which do
                // not touch 219 to 227 or 255.
                float eyebrow_alter = GeometryUtils.distance(alter_brow_left, alter_brow_right);
                PointF brow_direction = PointMath.normalize(PointMath.subtract(alter_brow_left, alter_brow_right));
                float alter_reduce_eyebrow_coef = 0.1f;
                for (int aa = 219; aa <= 223; aa++) {
                    PointF point = landmarks[aa];
                    // Delta peaks at 221 (sqrt of 1) and falls to sqrt(1/3) ≈ 0.58 at 219 and 223;
                    // angle is 0 at 223 and -π/4 times stretch at 219.
                    float delta = (float) (Math.sqrt(1 - Math.abs(aa - 221) / 3f) * (stretch_y * eyebrow_alter) * alter_reduce_eyebrow_coef);
                    float angle = (float) (Math.sqrt(Math.abs(aa - 223) / 4f) * (stretch_y * 0.78539816339f) * ((aa > 223) ? 1 : -1));

                    PointF p = PointMath.add(point, PointMath.rotate(PointMath.multiply(brow_direction, delta), angle));
                    landmarks[aa] = p;
                }
                for (int aa = 224; aa <= 227; aa++) {
                    PointF point = landmarks[aa];
                    // Delta peaks at 225, is sqrt(2/3) ≈ 0.82 at 224 and 226 and sqrt(1/3) at 227;
                    // angle rises from half of π/4 times stretch at 224 to the full π/4 at 227,
                    // positive since these lie past 223.
                    float delta = (float) (Math.sqrt(1 - Math.abs(aa - 225) / 3f) * (stretch_x * eyebrow_alter) * alter_reduce_eyebrow_coef);
                    float angle = (float) (Math.sqrt(Math.abs(aa - 223) / 4f) * (stretch_x * 0.78539816339f) * ((aa > 223) ? 1 : -1));

                    PointF p = PointMath.add(point, PointMath.rotate(PointMath.multiply(brow_direction, delta), angle));
                    landmarks[aa] = p;
                }
                //endregion
            }

        }

        //приводим перемещения пикселей к системе координат, в которой ось y направлена вверх
        for (int i = 0; i < landmarks.length; i++) {
            PointF point = landmarks[i];
            int w = imageSize.getWidth(), h = imageSize.getHeight();
            // Maps the image to -1..1 around its center with y up: with w=100, h=200, (25, 50)
            // becomes (-0.5, 0.5).
            PointF p = new PointF((point.x - w / 2f) / (w / 2f), (h / 2f - point.y) / (h / 2f));
            normalized[i * 2] = p.x;
            normalized[i * 2 + 1] = p.y;
        }
    }

}
