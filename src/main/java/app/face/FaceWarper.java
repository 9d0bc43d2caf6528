/*
 * Warps a set of 2D face landmark points by pairs of per-feature weights and writes the warped
 * points out as coordinates centered on the image with the y axis up. setLandmarks must run first:
 * it builds the landmarks array from interleaved pixel x,y values, records the image size and tilt
 * angle, and allocates the two output arrays. applyWarp then edits the shared landmarks array
 * through a fixed chain of steps: inline eye, brow, lid, tilt, nose and cheek blocks, then
 * warpFeatures, then warpMouth. Each step reads points that earlier steps have already moved. At
 * the end every point goes through toNormalized into outputCoords. Distances, signed line
 * distances and point moves are delegated to PointMath and GeometryUtils.
 */
package app.face;

import android.graphics.PointF;
import android.util.Size;
import geometry.PointMath;
import geometry2.GeometryUtils;

/**
 * All state is public, mutable and unsynchronized, so two threads driving one instance would
 * interleave writes to landmarks and outputCoords.
 */
public final class FaceWarper {
    /**
     * Picks the branch in warpMouth: values 0 to 4 each have a case, and any other value makes
     * warpMouth leave the points as they are.
     */
    public int mode;
    /**
     * Entry 0 drives every warpMouth case, while entry 1 is read only by cases 3 and 4; when both
     * entries are zero, warpMouth returns at once.
     */
    public float[] mouthWeights;
    /**
     * Two entries read by the first applyWarp block, each scaling one side's group of points about
     * a shared center; the block is skipped when both are zero.
     */
    public float[] eyeWeights;
    /**
     * Entry 0 and entry 1 each gate their own block, so one side can move while the other stays
     * put.
     */
    public float[] eyebrowWeights;
    /**
     * Two entries that drive both the upper and lower lid-style pushes in applyWarp; the sign of
     * each entry also picks which distance sets the push size.
     */
    public float[] eyelidWeights;
    public float[] cheekWeights;
    public float[] noseWeights;
    /**
     * Entry 0 moves points 85 to 87 and entry 1 moves points 87 to 89, both pushed against the
     * line through points 97 and 99.
     */
    public float[] eyebrowTilts;
    /**
     * Entry 0 pulls points 1 to 15 and entry 1 pulls their mirrors 31 to 17 in warpFeatures.
     */
    public float[] jawWeights;
    public float[] chinWeights;
    /**
     * Only entry 0 is read, and it moves points 4 to 28 as one curve.
     */
    public float[] lipWeights;
    /**
     * Only entry 0 is read, and it moves points 7 to 25.
     */
    public float[] mouthCornerWeights;
    /**
     * Both entries are read by warpFeatures: entry 0 moves points 0 to 8, and entry 1 moves their
     * mirrors 32 to 24.
     */
    public float[] leftEyeWeights;
    public float[] innerMouthWeights;
    public float[] upperLipWeights;
    public float[] lowerLipWeights;
    /**
     * Entry 0 moves a left chain that starts at 161 and entry 1 a right chain that starts at 191,
     * each along a line set by two anchor points.
     */
    public float[] cheekbonePushWeights;
    /**
     * Interleaved x,y pairs in the centered, y-up space from toNormalized. setLandmarks fills them
     * from the raw points, and applyWarp overwrites them with the warped points.
     */
    public float[] outputCoords;
    /**
     * Interleaved texture coordinates in the 0 to 1 range with y flipped. Only setLandmarks writes
     * them, so they keep the unwarped positions.
     */
    public float[] normalizedCoords;
    public short[] triangleIndices;
    /**
     * Copied from ReshapeParams.scale and passed to Math.sin and Math.cos, so it is taken as
     * radians; it tilts the direction of the cheek lift.
     */
    public float tiltAngle;
    /**
     * Width and height in pixels, used as the center and extent for both coordinate conversions.
     */
    public Size imageSize;
    /**
     * Working copy of the points. The warp steps replace elements in place, so each call to
     * applyWarp builds on the previous result unless setLandmarks runs again.
     */
    public PointF[] landmarks;

    // Maps a pixel position to [-1, 1] coordinates with the y axis pointing up.
    public static PointF toNormalized(PointF pointF, Size size) {
        // The half-width and half-height are both the center and the divisor. For a 200 by 100
        // image, the point (150, 25) becomes ((150 - 100) / 100, (50 - 25) / 50) = (0.5, 0.5),
        // with y flipped so that up is positive.
        float centerX = size.getWidth() / 2.0f;
        float centerY = size.getHeight() / 2.0f;
        return new PointF((pointF.x - centerX) / centerX, (centerY - pointF.y) / centerY);
    }

    // Applies all weights to the landmarks and writes the normalized result into outputCoords.
    public final void applyWarp() {
        // Running point counter for the final output loop; it starts at zero, so the output is
        // written from the start of outputCoords.
        int index = 0;
        PointF[] points = this.landmarks;
        // A null or empty landmarks array skips the whole warp and leaves outputCoords as it was.
        // Any other array must hold enough points for the highest index used below, 194.
        if (points != null && points.length > 0) {
            float[] eye = this.eyeWeights;
            float leftEye = eye[0];
            // Both side weights are read before anything moves, so one center serves both sides
            // even though the left pass moves points the right pass then uses.
            if (leftEye != 0.0F || eye[1] != 0.0F) {
                float rightEye = eye[1];
                PointF corner84 = points[84];
                PointF corner87 = points[87];
                PointF corner90 = points[90];
                PointF corner93 = points[93];
                // The center is the plain average of points 84, 87, 90 and 93, taken once before
                // either loop changes those points.
                float centerX = (corner84.x + corner87.x + corner90.x + corner93.x) / 4.0F;
                float centerY = (corner84.y + corner87.y + corner90.y + corner93.y) / 4.0F;
                PointF center = new PointF(centerX, centerY);
                // The ratio of the 87–49 distance to the 87–center distance is clamped to 0..1 and
                // then scaled by 0.1, so strength is at most 0.1. With eye weight 1, most points
                // are scaled by at most 1.1 about the center.
                float strength = PointMath.clamp(PointMath.distance(points[87], points[49]) / PointMath.distance(points[87], center), 0.0F, 1.0F) * 0.1F;
                int[] leftIndices = {84, 85, 86, 87, 93, 94, 95, 96, 97, 98, 102, 103};
                for (int k = 0; k < 12; k++) {
                    int idx = leftIndices[k];
                    // Points 87, 93, 98 and 102 use half strength, for a factor of at most 1.05.
                    // They appear in both index lists, so they are scaled once per side, and each
                    // side adds its own half.
                    points[idx] = PointMath.scalePoint(center, strength * leftEye * (idx != 87 && idx != 98 && idx != 93 && idx != 102 ? 1.0F : 0.5F) + 1.0F,
                            points[idx]);
                }
                // The right loop scales the same four shared points again; its result therefore
                // builds on whatever the left loop has already done to them.
                int[] rightIndices = {87, 88, 89, 90, 91, 92, 93, 98, 99, 100, 101, 102};
                for (int k = 0; k < 12; k++) {
                    int idx = rightIndices[k];
                    points[idx] = PointMath.scalePoint(center,
                            strength * rightEye * (idx != 87 && idx != 98 && idx != 93 && idx != 102 ? 1.0F : 0.5F) + 1.0F, points[idx]);
                }
            }
            float[] eyebrow = this.eyebrowWeights;
            float leftBrow = eyebrow[0];
            // A zero entry skips this side entirely, so the brow on the other side is handled on
            // its own.
            if (leftBrow != 0.0F) {
                float amount = Math.max(PointMath.signedDistanceToLine(points[84], points[7], points[8]), 0.0F) * 0.2F;
                float maxDistance = Math.max(-PointMath.signedDistanceToLine(points[84], points[87], points[93]), 0.0F);
                // For a negative or NaN weight, the push size switches to 0.2 times maxDistance,
                // so a pull inward is bounded by how far point 84 sits from the 87–93 line.
                if (!(leftBrow > 0.0F)) {
                    amount = maxDistance * 0.2F;
                }
                int[] indices = {84, 85, 86, 94, 95, 96, 97, 103};
                for (int k = 0; k < 8; k++) {
                    int idx = indices[k];
                    PointF point = points[idx];
                    float weight = PointMath.clamp(-PointMath.signedDistanceToLine(point, points[87], points[93]) / maxDistance, 0.0F, 1.0F);
                    points[idx] = PointMath.pushAcrossLine(point, points[87], points[93], weight * amount * leftBrow);
                }
            }
            float rightBrow = eyebrow[1];
            if (rightBrow != 0.0F) {
                float amount = Math.max(PointMath.signedDistanceToLine(points[90], points[24], points[25]), 0.0F) * 0.2F;
                float maxDistance = Math.max(PointMath.signedDistanceToLine(points[90], points[87], points[93]), 0.0F);
                if (!(rightBrow > 0.0F)) {
                    amount = maxDistance * 0.2F;
                }
                int[] indices = {88, 89, 90, 91, 92, 99, 100, 101};
                for (int k = 0; k < 8; k++) {
                    int idx = indices[k];
                    PointF point = points[idx];
                    float weight = PointMath.clamp(PointMath.signedDistanceToLine(point, points[87], points[93]) / maxDistance, 0.0F, 1.0F);
                    points[idx] = PointMath.pushAcrossLine(point, points[87], points[93], -amount * weight * rightBrow);
                }
            }
            float[] eyelid = this.eyelidWeights;
            float leftLid = eyelid[0];
            // Both lid weights share one set of distances, all computed from the points as they
            // stand after the eye and brow steps.
            if (leftLid != 0.0F || eyelid[1] != 0.0F) {
                float rightLid = eyelid[1];
                // For a positive weight the lid moves by 0.2 × |87–49|, and for a non-positive one
                // by 0.5 × |87–98|. The ternary and the if choose this per side.
                float openAmount = PointMath.distance(points[87], points[49]) * 0.2F;
                float rightAmount = PointMath.distance(points[87], points[98]) * 0.5F;
                float leftAmount = leftLid > 0.0F ? openAmount : rightAmount;
                if (rightLid > 0.0F) {
                    rightAmount = openAmount;
                }
                float span = PointMath.spanOf(points[87], points[97], points[99]);
                for (int k = 85; k <= 87; k++) {
                    PointF point = points[k];
                    float weight = PointMath.clamp(PointMath.signedDistanceToLine(point, points[97], points[99]) / span, 0.0F, 1.0F);
                    // Point 87 is moved by both the left and the right upper loops. Halving its
                    // weight in each loop keeps its combined move near that of a single point.
                    if (k == 87) {
                        weight *= 0.5F;
                    }
                    points[k] = PointMath.pushAcrossLine(point, points[97], points[99], -leftAmount * weight * leftLid);
                }
                // This second loop re-reads point 87 after the left loop has moved it, so its
                // weight reflects that new position.
                for (int k = 87; k <= 89; k++) {
                    PointF point = points[k];
                    float weight = PointMath.clamp(PointMath.signedDistanceToLine(point, points[97], points[99]) / span, 0.0F, 1.0F);
                    if (k == 87) {
                        weight *= 0.5F;
                    }
                    points[k] = PointMath.pushAcrossLine(point, points[97], points[99], -rightAmount * weight * rightLid);
                }
                // The lower lid uses the same positive-weight size, openAmount, but swaps in 0.5 ×
                // |93–102| as the size for a non-positive weight.
                float lowerCloseAmount = PointMath.distance(points[93], points[102]) * 0.5F;
                float lowerLeftAmount = leftLid > 0.0F ? openAmount : lowerCloseAmount;
                // openAmount is reused here as the right lower-lid size: it keeps its open value
                // when rightLid is positive and otherwise takes lowerCloseAmount.
                if (!(rightLid > 0.0F)) {
                    openAmount = lowerCloseAmount;
                }
                float lowerSpan = PointMath.spanOf(points[93], points[103], points[101]);
                for (int k = 93; k <= 95; k++) {
                    PointF point = points[k];
                    float weight = PointMath.clamp(-PointMath.signedDistanceToLine(point, points[103], points[101]) / lowerSpan, 0.0F, 1.0F);
                    if (k == 93) {
                        weight *= 0.5F;
                    }
                    points[k] = PointMath.pushAcrossLine(point, points[103], points[101], weight * lowerLeftAmount * leftLid);
                }
                for (int k = 91; k <= 93; k++) {
                    PointF point = points[k];
                    float weight = PointMath.clamp(-PointMath.signedDistanceToLine(point, points[103], points[101]) / lowerSpan, 0.0F, 1.0F);
                    if (k == 93) {
                        weight *= 0.5F;
                    }
                    points[k] = PointMath.pushAcrossLine(point, points[103], points[101], weight * openAmount * rightLid);
                }
            }
            // Tilt reuses the upper-lid scheme for one side at a time. A positive tilt uses 0.2 ×
            // |87–49|, and any other value uses 0.5 × |87–98|.
            float[] tilts = this.eyebrowTilts;
            float leftTilt = tilts[0];
            if (leftTilt != 0.0F) {
                float amount = PointMath.distance(points[87], points[49]) * 0.2F;
                float closeAmount = PointMath.distance(points[87], points[98]) * 0.5F;
                if (!(leftTilt > 0.0F)) {
                    amount = closeAmount;
                }
                float span = PointMath.spanOf(points[87], points[97], points[99]);
                for (int k = 85; k <= 87; k++) {
                    PointF point = points[k];
                    float weight = PointMath.clamp(PointMath.signedDistanceToLine(point, points[97], points[99]) / span, 0.0F, 1.0F);
                    // Point 87 gets a quarter weight here rather than the lids' half, because each
                    // tilt side moves it only once.
                    if (k == 87) {
                        weight = (float) (weight * 0.25);
                    }
                    points[k] = PointMath.pushAcrossLine(point, points[97], points[99], -amount * weight * leftTilt);
                }
            }
            // The right tilt recomputes amount and span from the current points, so it sees the
            // left tilt's changes to point 87.
            float rightTilt = tilts[1];
            if (rightTilt != 0.0F) {
                float amount = PointMath.distance(points[87], points[49]) * 0.2F;
                float closeAmount = PointMath.distance(points[87], points[98]) * 0.5F;
                if (!(rightTilt > 0.0F)) {
                    amount = closeAmount;
                }
                float span = PointMath.spanOf(points[87], points[97], points[99]);
                for (int k = 87; k <= 89; k++) {
                    PointF point = points[k];
                    float weight = PointMath.clamp(PointMath.signedDistanceToLine(point, points[97], points[99]) / span, 0.0F, 1.0F);
                    if (k == 87) {
                        weight = (float) (weight * 0.25);
                    }
                    points[k] = PointMath.pushAcrossLine(point, points[97], points[99], -amount * weight * rightTilt);
                }
            }
            float[] nose = this.noseWeights;
            float leftNose = nose[0];
            // The nose block repeats the lower-lid pass with its own pair of weights. Its sizes
            // come from the points as the lid and tilt steps left them.
            if (leftNose != 0.0F || nose[1] != 0.0F) {
                float rightNose = nose[1];
                float openAmount = PointMath.distance(points[87], points[49]) * 0.2F;
                float closeAmount = PointMath.distance(points[93], points[102]) * 0.5F;
                float leftAmount = leftNose > 0.0F ? openAmount : closeAmount;
                // As in the lower lid, openAmount becomes the right-side size, keeping its open
                // value only when rightNose is positive.
                if (!(rightNose > 0.0F)) {
                    openAmount = closeAmount;
                }
                float span = PointMath.spanOf(points[93], points[103], points[101]);
                for (int k = 93; k <= 95; k++) {
                    PointF point = points[k];
                    float weight = PointMath.clamp(-PointMath.signedDistanceToLine(point, points[103], points[101]) / span, 0.0F, 1.0F);
                    if (k == 93) {
                        weight *= 0.5F;
                    }
                    points[k] = PointMath.pushAcrossLine(point, points[103], points[101], weight * leftAmount * leftNose);
                }
                for (int k = 91; k <= 93; k++) {
                    PointF point = points[k];
                    float weight = PointMath.clamp(-PointMath.signedDistanceToLine(point, points[103], points[101]) / span, 0.0F, 1.0F);
                    if (k == 93) {
                        weight *= 0.5F;
                    }
                    points[k] = PointMath.pushAcrossLine(point, points[103], points[101], weight * openAmount * rightNose);
                }
            }
            float[] cheek = this.cheekWeights;
            float leftCheek = cheek[0];
            // Both cheek weights are read up front, and each side's move is gated by a proportion
            // check on the current points.
            if (leftCheek != 0.0F || cheek[1] != 0.0F) {
                float rightCheek = cheek[1];
                // unit is 0.4 × |87–49| and sets the size of every cheek offset. faceWidth, the
                // 23–9 distance, is used only to normalize the gating checks below.
                float unit = GeometryUtils.distance(points[87], points[49]) * 0.4F;
                float faceWidth = GeometryUtils.distance(points[23], points[9]);
                // The left side moves only when point 84 is more than a tenth of faceWidth away
                // from point 9. For example, 20 over 150 is about 0.13, so it passes.
                if (GeometryUtils.distance(points[84], points[9]) / faceWidth > 0.1F) {
                    int[] indices = {84, 96, 95, 85, 97, 103, 94, 108, 107, 106};
                    // Only the part of the weight above 0.4 feeds the outer and inner offsets.
                    // With leftCheek 1 and unit U, excess is 0.6, outerOffset is 0.75U and
                    // innerOffset is 0.15U.
                    float excess = leftCheek - 0.4F;
                    float outerOffset = Math.max(excess, 0.0F) * unit * 1.25F;
                    float innerOffset = Math.max(excess, 0.0F) * unit * 0.25F;
                    // For a negative weight, excess is below zero and would leave innerOffset at
                    // 0. It is replaced by U × weight × 0.25, so leftCheek −0.5 gives −0.125U.
                    if (leftCheek < 0.0) {
                        innerOffset = unit * leftCheek * 0.25F;
                    }
                    float baseOffset = unit * leftCheek;
                    float cornerOffset = baseOffset * 0.5F;
                    float sideOffset = baseOffset * 0.45F;
                    // The offsets line up with the indices one to one: 84 takes the corner offset,
                    // 96 and 95 the side offset, 85, 97, 103 and 94 the inner offset, and 108, 107
                    // and 106 the outer offset.
                    float[] offsets = {cornerOffset, sideOffset, sideOffset, innerOffset, innerOffset, innerOffset, innerOffset,
                            outerOffset, outerOffset, outerOffset};
                    for (int k = 0; k < 10; k++) {
                        int idx = indices[k];
                        float offset = offsets[k];
                        PointF point = points[idx];
                        // 60 degrees
                        double angle = 1.0471976F;
                        // Each point moves by offset along a fixed 60-degree direction, with cos
                        // 0.5 and sin about 0.866. An offset of 10 shifts it by (−5, −8.66).
                        float newX = point.x - (float) Math.cos(angle) * offset;
                        float newY = point.y - (float) Math.sin(angle) * offset;
                        PointF moved = new PointF(newX, newY);
                        // For a negative weight, the move is rebuilt from the offset's magnitude:
                        // x grows by a quarter of the cosine part and y by the full sine part. An
                        // offset of −10 gives (+1.25, +8.66).
                        if (leftCheek < 0.0F) {
                            float abs = Math.abs(offset);
                            float shrunkX = (float) Math.cos(angle) * abs * 0.25F + point.x;
                            float shrunkY = abs * (float) Math.sin(angle) + point.y;
                            moved = new PointF(shrunkX, shrunkY);
                        }
                        points[idx] = moved;
                    }
                }
                // The right side checks point 90 against point 23 with the same tenth-of-faceWidth
                // threshold, so the two sides can pass or fail the check independently.
                if (GeometryUtils.distance(points[90], points[23]) / faceWidth > 0.1) {
                    int[] indices = {90, 100, 91, 89, 99, 101, 92, 111, 110, 109};
                    float excess = rightCheek - 0.4F;
                    float outerOffset = Math.max(excess, 0.0F) * unit * 1.25F;
                    float innerOffset = Math.max(excess, 0.0F) * unit * 0.25F;
                    if (rightCheek < 0.0) {
                        innerOffset = unit * rightCheek * 0.25F;
                    }
                    float baseOffset = unit * rightCheek;
                    float cornerOffset = 0.5F * baseOffset;
                    float sideOffset = baseOffset * 0.45F;
                    float[] offsets = {cornerOffset, sideOffset, sideOffset, innerOffset, innerOffset, innerOffset, innerOffset,
                            outerOffset, outerOffset, outerOffset};
                    for (int k = 0; k < 10; k++) {
                        int idx = indices[k];
                        float offset = offsets[k];
                        PointF point = points[idx];
                        // 60 degrees
                        double angle = 1.0471976F;
                        // Relative to the left side, x is mirrored: the cosine part is added here
                        // and subtracted in the negative branch below, while the y handling stays
                        // the same.
                        float newX = (float) Math.cos(angle) * offset + point.x;
                        float newY = point.y - (float) Math.sin(angle) * offset;
                        PointF moved = new PointF(newX, newY);
                        if (rightCheek < 0.0F) {
                            float abs = Math.abs(offset);
                            float shrunkX = point.x - (float) Math.cos(angle) * abs * 0.25F;
                            float shrunkY = abs * (float) Math.sin(angle) + point.y;
                            moved = new PointF(shrunkX, shrunkY);
                        }
                        points[idx] = moved;
                    }
                }
                // The lift applies only above a weight of 0.4. For example, with leftCheek 0.8 and
                // unit U, the first four points rise by 0.05U and point 86 by 0.1U.
                int[] leftLiftIndices = {87, 98, 102, 93, 86};
                float leftExcess = leftCheek - 0.4F;
                float[] leftLiftOffsets = {Math.max(leftExcess, 0.0F) * unit * 0.125F, Math.max(leftExcess, 0.0F) * unit * 0.125F,
                        Math.max(leftExcess, 0.0F) * unit * 0.125F, Math.max(leftExcess, 0.0F) * unit * 0.125F,
                        Math.max(leftExcess, 0.0F) * unit * 0.25F};
                for (int k = 0; k < 5; k++) {
                    int idx = leftLiftIndices[k];
                    float offset = leftLiftOffsets[k];
                    PointF point = points[idx];
                    // The lift direction is (sin tiltAngle, −cos tiltAngle). At tiltAngle 0 the
                    // point moves straight up in pixel terms, since y decreases by the offset.
                    float newX = (float) Math.sin(tiltAngle) * offset + point.x;
                    float newY = point.y - offset * (float) Math.cos(tiltAngle);
                    points[idx] = new PointF(newX, newY);
                }
                // Points 87, 98, 102 and 93 are in both lift lists, so when both weights are above
                // 0.4 they receive both sides' lifts added together.
                int[] rightLiftIndices = {87, 98, 102, 93, 88};
                float rightExcess = rightCheek - 0.4F;
                float[] rightLiftOffsets = {Math.max(rightExcess, 0.0F) * unit * 0.125F, Math.max(rightExcess, 0.0F) * unit * 0.125F,
                        Math.max(rightExcess, 0.0F) * unit * 0.125F, Math.max(rightExcess, 0.0F) * unit * 0.125F,
                        Math.max(rightExcess, 0.0F) * unit * 0.25F};
                for (int k = 0; k < 5; k++) {
                    int idx = rightLiftIndices[k];
                    float offset = rightLiftOffsets[k];
                    PointF point = points[idx];
                    float newX = (float) Math.sin(tiltAngle) * offset + point.x;
                    float newY = point.y - offset * (float) Math.cos(tiltAngle);
                    points[idx] = new PointF(newX, newY);
                }
            }
            // These two run after all the inline blocks and on the same array, so any change to
            // the order above changes what they measure.
            warpFeatures(this.landmarks);
            warpMouth(this.landmarks);
            PointF[] warped = this.landmarks;
            // Every point is converted, including those no block touched, so outputCoords always
            // holds the full warped set.
            for (PointF point : warped) {
                PointF normalized = toNormalized(point, imageSize);
                float[] output = this.outputCoords;
                // Point n fills slots 2n and 2n+1. outputCoords must hold at least twice as many
                // floats as landmarks has points, which setLandmarks ensures on its first call.
                int offset = index * 2;
                output[offset] = normalized.x;
                index++;
                output[offset + 1] = normalized.y;
            }
        }
    }

    /**
     * Applies each feature weight pair in a fixed order, writing into the points array it is
     * given: eye sides, inner mouth, upper and lower lip, jaw, chin, lip curve, mouth corner and
     * cheekbone push. Each block is skipped when its weight is zero, and every block measures the
     * points as earlier blocks left them. Most blocks share one pattern. They find per-point
     * distances from a baseline, set a limit from a width and those distances, scale it by how far
     * point 46 sits on each side of the 0–16 and 16–32 lines, and move each point by weight ×
     * limit × amount.
     */
    public final void warpFeatures(PointF[] points) {
        float[] eyeSides = leftEyeWeights;
        // Blocks gated by PointMath.isNonZero follow that helper's rule for what counts as zero,
        // while the jaw, chin and later blocks compare against 0.0F directly.
        if (PointMath.isNonZero(eyeSides[0])) {
            float amount = eyeSides[0];
            float[] weights = new float[9];
            float[] mirroredWeights = new float[9];
            // Each running maximum starts at 1e-06 rather than 0, so the divisions below never
            // divide by zero. When every distance is zero, the limit or the weights come out as
            // zero.
            float rightMax = 1e-06F;
            float weightMax = 1e-06F;
            float leftMax = 1e-06F;
            float mirroredMax = 1e-06F;
            for (int i = 0; i <= 8; i++) {
                float left = Math.max(PointMath.signedDistanceToLine(points[i], points[8], points[0]), 0.0F);
                float right = Math.max(PointMath.signedDistanceToLine(points[32 - i], points[32], points[24]), 0.0F);
                leftMax = Math.max(leftMax, left);
                rightMax = Math.max(rightMax, right);
                // Above i = 2 the curve is sin((i + 1)/6 × π) + 1: i = 3 gives 1.866, i = 5 gives
                // 1 and i = 8 gives 0, so the move fades out toward point 8.
                float curve = (float) ((i <= 2 ? -Math.cos(PointMath.progress(0.0F, 4.0F, i) * 6.283185307179586)
                        : Math.sin((i * 0.16666667F + 0.16666667F) * 3.141592653589793)) + 1.0);
                // Each stored weight is half its curve value, but weightMax keeps the full curve.
                // After division the largest weight is therefore 0.5, not 1.
                mirroredWeights[i] = weights[i] = curve * 0.5F;
                weightMax = Math.max(weightMax, curve);
                mirroredMax = Math.max(mirroredMax, curve);
            }
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            float width = PointMath.distance(points[0], points[32]);
            float sideRatio = leftSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
            // The move is capped by the smaller of the 0–32 width and the largest point distance,
            // then scaled down by this side's ratio.
            float limit = Math.min(width, leftMax) * sideRatio;
            for (int i = 0; i <= 8; i++) {
                float weight = weights[i] / weightMax;
                // Each point i moves toward its mirror 32 − i. The mirror is read in its current
                // state, and the left loop never changes it.
                points[i] = PointMath.moveToward(points[i], weight * limit * amount, points[32 - i]);
            }
        }
        // The right side recomputes every distance after the left side has moved points 0 to 8, so
        // its leftSide, rightSide and width reflect those moves.
        if (PointMath.isNonZero(eyeSides[1])) {
            float amount = eyeSides[1];
            float[] weights = new float[9];
            float[] mirroredWeights = new float[9];
            float rightMax = 1e-06F;
            float leftMax = 1e-06F;
            float weightMax = 1e-06F;
            float mirroredMax = 1e-06F;
            for (int i = 0; i <= 8; i++) {
                float left = Math.max(PointMath.signedDistanceToLine(points[i], points[8], points[0]), 0.0F);
                float right = Math.max(PointMath.signedDistanceToLine(points[32 - i], points[32], points[24]), 0.0F);
                leftMax = Math.max(leftMax, left);
                rightMax = Math.max(rightMax, right);
                float curve = (float) ((i <= 2 ? -Math.cos(PointMath.progress(0.0F, 4.0F, i) * 6.283185307179586)
                        : Math.sin((i * 0.16666667F + 0.16666667F) * 3.141592653589793)) + 1.0);
                mirroredWeights[i] = weights[i] = curve * 0.5F;
                mirroredMax = Math.max(mirroredMax, curve);
                weightMax = Math.max(weightMax, curve);
            }
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            float width = PointMath.distance(points[0], points[32]);
            float sideRatio = rightSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
            float limit = Math.min(width, rightMax) * sideRatio;
            for (int i = 0; i <= 8; i++) {
                int mirror = 32 - i;
                // mirroredWeights holds the same values as weights, so both sides use the same
                // profile; only the ratio and the limit differ between them.
                float weight = mirroredWeights[i] / weightMax;
                points[mirror] = PointMath.moveToward(points[mirror], weight * limit * amount, points[i]);
            }
        }
        float[] innerMouth = this.innerMouthWeights;
        if (PointMath.isNonZero(innerMouth[0])) {
            float amount = innerMouth[0];
            float[] weights = new float[10];
            float distanceMax = 1e-06F;
            float weightMax = 1e-06F;
            for (int i = 6; i <= 15; i++) {
                distanceMax = Math.max(distanceMax, Math.max(PointMath.signedDistanceToLine(points[i], points[16], points[6]), 0.0F));
                // The final × π/2 is cancelled when each weight is divided by weightMax, so only
                // the shape of the sine curve matters.
                float curve = (float) (Math.sin((float) (-(Math.cos(PointMath.progress(6.0F, 16.0F, i) * 3.141592653589793) - 1.0)
                        / 2.0) * 3.141592653589793) * 3.141592653589793 / 2.0);
                weights[i - 6] = curve;
                weightMax = Math.max(weightMax, curve);
            }
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            float width = PointMath.distance(points[7], points[25]) * 0.04F;
            float sideRatio = leftSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
            // For example, a 7–25 distance of 200 gives a width of 8. With a largest distance of
            // 10, half of it is 5, so the limit is 5 × sideRatio.
            float limit = Math.min(width, distanceMax * 0.5F) * sideRatio;
            for (int i = 6; i <= 15; i++) {
                float weight = weights[i - 6] / weightMax;
                points[i] = PointMath.pushAcrossLine(points[i], points[16], points[6], weight * limit * amount);
            }
        }
        if (PointMath.isNonZero(innerMouth[1])) {
            float amount = innerMouth[1];
            float[] weights = new float[10];
            float distanceMax = 1e-06F;
            float weightMax = 1e-06F;
            for (int i = 6; i <= 15; i++) {
                distanceMax = Math.max(distanceMax, Math.max(PointMath.signedDistanceToLine(points[32 - i], points[26], points[16]), 0.0F));
                float curve = (float) (Math.sin((float) (-(Math.cos(PointMath.progress(6.0F, 16.0F, i) * 3.141592653589793) - 1.0)
                        / 2.0) * 3.141592653589793) * 3.141592653589793 / 2.0);
                weights[i - 6] = curve;
                weightMax = Math.max(weightMax, curve);
            }
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            float width = PointMath.distance(points[7], points[25]) * 0.04F;
            float sideRatio = rightSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
            float limit = Math.min(width, distanceMax * 0.5F) * sideRatio;
            for (int i = 6; i <= 15; i++) {
                int mirror = 32 - i;
                float weight = weights[i - 6] / weightMax;
                points[mirror] = PointMath.pushAcrossLine(points[mirror], points[26], points[16], weight * limit * amount);
            }
        }
        // Either nonzero entry runs both halves, and the other half then moves by zero because its
        // amount is zero.
        if (PointMath.isNonZero(this.upperLipWeights[0]) || PointMath.isNonZero(this.upperLipWeights[1])) {
            float[] upperLip = this.upperLipWeights;
            float leftAmount = upperLip[0];
            float rightAmount = upperLip[1];
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            // The scale is 0.09 of the span from PointMath.spanOf with points 176, 162 and 190
            // when the weight is positive, and 0.065 otherwise.
            float span = PointMath.spanOf(points[176], points[162], points[190]);
            float leftScale;
            if (leftAmount > 0.0F) {
                leftScale = span * 0.09F;
            } else {
                leftScale = span * 0.065F;
            }
            // start and end are the left and right side ratios times the scale. remap then blends
            // between them across the chain, so the push grows toward the side point 46 leans to.
            float leftStart = leftSide / Math.max(Math.max(leftSide, rightSide), 1e-06F) * leftScale;
            float leftEnd = rightSide / Math.max(Math.max(leftSide, rightSide), 1e-06F) * leftScale;
            // The left loop covers 162 to 176 and the right loop 176 to 190. Point 176, the middle
            // index between 162 and 190, is visited by both and halved in each.
            for (int i = 162; i <= 176; i++) {
                float t = PointMath.progress(162.0F, 190.0F, i);
                // falloff is a tent shape over t: 1 at t = 0.5, 0.5 at t = 0.25 or 0.75, and 0 at
                // either end, so the chain ends stay fixed.
                float falloff = 1.0F - Math.abs((t - 0.5F) * 2.0F);
                float offset = PointMath.remap(t, leftStart, leftEnd);
                if (i == 176) {
                    offset *= 0.5F;
                }
                PointF point = points[i];
                PointF target = points[43];
                // The square root widens the tent, so t = 0.25 gets √0.5 ≈ 0.71 of the peak
                // instead of 0.5. Every lip point is moved toward point 43.
                points[i] = PointMath.moveToward(point, (float) Math.sqrt(falloff) * offset * leftAmount, target);
            }
            // The right half picks its scale from its own sign but uses the same side ratios as
            // the left, so the remap blend is identical on both halves.
            float rightScale = span * (rightAmount > 0.0F ? 0.09F : 0.065F);
            float rightStart = leftSide / Math.max(Math.max(leftSide, rightSide), 1e-06F) * rightScale;
            float rightEnd = rightSide / Math.max(Math.max(leftSide, rightSide), 1e-06F) * rightScale;
            for (int i = 176; i <= 190; i++) {
                float t = PointMath.progress(162.0F, 190.0F, i);
                float falloff = 1.0F - Math.abs((t - 0.5F) * 2.0F);
                float offset = PointMath.remap(t, rightStart, rightEnd);
                if (i == 176) {
                    offset *= 0.5F;
                }
                PointF point = points[i];
                PointF target = points[43];
                points[i] = PointMath.moveToward(point, (float) Math.sqrt(falloff) * offset * rightAmount, target);
            }
        }
        // The lower lip uses one scale for both halves, 0.2 of the span of points 176, 165 and
        // 187, whatever the weight's sign.
        if (PointMath.isNonZero(this.lowerLipWeights[0]) || PointMath.isNonZero(this.lowerLipWeights[1])) {
            float[] lowerLip = this.lowerLipWeights;
            float leftAmount = lowerLip[0];
            float rightAmount = lowerLip[1];
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            float scale = PointMath.spanOf(points[176], points[165], points[187]) * 0.2F;
            float start = leftSide / Math.max(Math.max(leftSide, rightSide), 1e-06F) * scale;
            float end = rightSide / Math.max(Math.max(leftSide, rightSide), 1e-06F) * scale;
            for (int i = 165; i <= 176; i++) {
                float t = PointMath.progress(165.0F, 187.0F, i);
                float falloff = 1.0F - Math.abs((t - 0.5F) * 2.0F);
                float offset = PointMath.remap(t, start, end);
                if (i == 176) {
                    offset *= 0.5F;
                }
                points[i] = PointMath.pushAcrossLine(points[i], points[165], points[187], (float) Math.sqrt(falloff) * offset * leftAmount);
            }
            for (int i = 176; i <= 187; i++) {
                float t = PointMath.progress(165.0F, 187.0F, i);
                float falloff = 1.0F - Math.abs((t - 0.5F) * 2.0F);
                float offset = PointMath.remap(t, start, end);
                if (i == 176) {
                    offset *= 0.5F;
                }
                points[i] = PointMath.pushAcrossLine(points[i], points[165], points[187], (float) Math.sqrt(falloff) * offset * rightAmount);
            }
        }
        float leftJaw = this.jawWeights[0];
        if (leftJaw != 0.0F) {
            float[] distances = new float[15];
            float distanceMax = 1e-06F;
            for (int i = 1; i <= 15; i++) {
                float distance = Math.max(PointMath.signedDistanceToLine(points[i], points[16], points[0]), 0.0F);
                distances[i - 1] = distance;
                distanceMax = Math.max(distanceMax, distance);
            }
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            float width = PointMath.distance(points[0], points[32]) * 0.04F;
            float sideRatio = leftSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
            // The limit is the smaller of 0.04 × the 0–32 width and half the largest distance. A
            // width of 300 gives 12, and a largest distance of 20 gives 10, so the limit is 10 ×
            // sideRatio.
            float limit = Math.min(width, distanceMax * 0.5F) * sideRatio;
            for (int i = 1; i <= 15; i++) {
                float weight = distances[i - 1] / distanceMax;
                points[i] = PointMath.moveToward(points[i], weight * limit * leftJaw, points[32 - i]);
            }
        }
        float rightJaw = this.jawWeights[1];
        if (rightJaw != 0.0F) {
            float[] distances = new float[15];
            float distanceMax = 1e-06F;
            for (int i = 1; i <= 15; i++) {
                float distance = Math.max(PointMath.signedDistanceToLine(points[32 - i], points[32], points[16]), 0.0F);
                distances[i - 1] = distance;
                distanceMax = Math.max(distanceMax, distance);
            }
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            float width = PointMath.distance(points[0], points[32]) * 0.04F;
            float sideRatio = rightSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
            float limit = Math.min(width, distanceMax * 0.5F) * sideRatio;
            for (int i = 1; i <= 15; i++) {
                int mirror = 32 - i;
                float weight = distances[i - 1] / distanceMax;
                points[mirror] = PointMath.moveToward(points[mirror], weight * limit * rightJaw, points[i]);
            }
        }
        float leftChin = chinWeights[0];
        if (leftChin != 0.0F) {
            float[] distances = new float[12];
            float distanceMax = 1e-06F;
            for (int i = 4; i <= 15; i++) {
                float distance = Math.max(PointMath.signedDistanceToLine(points[i], points[16], points[3]), 0.0F);
                distances[i - 4] = distance;
                distanceMax = Math.max(distanceMax, distance);
            }
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            float width = PointMath.distance(points[4], points[28]) * 0.04F;
            float sideRatio = leftSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
            float limit = Math.min(width, distanceMax * 0.5F) * sideRatio;
            for (int i = 4; i <= 15; i++) {
                float weight = distances[i - 4] / distanceMax;
                // Squaring the weight concentrates the pull on the farthest points: a point at
                // half the largest distance gets 0.25 of the limit.
                points[i] = PointMath.moveToward(points[i], weight * weight * limit * leftChin, points[46]);
            }
        }
        float rightChin = chinWeights[1];
        if (rightChin != 0.0F) {
            float[] distances = new float[12];
            float distanceMax = 1e-06F;
            for (int i = 4; i <= 15; i++) {
                float distance = Math.max(PointMath.signedDistanceToLine(points[32 - i], points[29], points[16]), 0.0F);
                distances[i - 4] = distance;
                distanceMax = Math.max(distanceMax, distance);
            }
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            float width = PointMath.distance(points[4], points[28]) * 0.04F;
            float sideRatio = rightSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
            float limit = Math.min(width, distanceMax * 0.5F) * sideRatio;
            for (int i = 4; i <= 15; i++) {
                int mirror = 32 - i;
                float weight = distances[i - 4] / distanceMax;
                points[mirror] = PointMath.moveToward(points[mirror], weight * weight * limit * rightChin, points[46]);
            }
        }
        // One weight moves the whole 4–28 chain toward point 46. The scale is 0.05 of the span
        // from PointMath.spanOf with points 16, 4 and 28.
        float lipAmount = lipWeights[0];
        if (lipAmount != 0.0F) {
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            float scale = PointMath.spanOf(points[16], points[4], points[28]) * 0.05F;
            float start = leftSide / Math.max(Math.max(leftSide, rightSide), 1e-06F) * scale;
            float end = rightSide / Math.max(Math.max(leftSide, rightSide), 1e-06F) * scale;
            for (int i = 4; i <= 28; i++) {
                float t = PointMath.progress(4.0F, 28.0F, i);
                float falloff = 1.0F - Math.abs((t - 0.5F) * 2.0F);
                float offset = PointMath.remap(t, start, end);
                PointF point = points[i];
                PointF target = points[46];
                // falloff is already non-negative for t in 0..1, so the abs changes nothing there.
                // Unlike the lip-chain blocks, no square root is taken, which leaves a pure tent.
                points[i] = PointMath.moveToward(point, Math.abs(falloff) * offset * lipAmount, target);
            }
        }
        // The scale is 0.09 or 0.065 of the span of points 16, 6 and 26, chosen by the sign of the
        // single corner weight.
        float cornerAmount = mouthCornerWeights[0];
        if (cornerAmount != 0.0F) {
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            float scale = PointMath.spanOf(points[16], points[6], points[26]) * (cornerAmount > 0.0F ? 0.09F : 0.065F);
            float start = leftSide / Math.max(Math.max(leftSide, rightSide), 1e-06F) * scale;
            float end = rightSide / Math.max(Math.max(leftSide, rightSide), 1e-06F) * scale;
            for (int i = 7; i <= 25; i++) {
                float t = PointMath.progress(7.0F, 25.0F, i);
                float falloff = 1.0F - Math.abs((t - 0.5F) * 2.0F);
                float offset = PointMath.remap(t, start, end);
                // Points 7 to 25 are pushed across the line from 32 to 0 by the square-root tent
                // times the blended offset.
                points[i] = PointMath.pushAcrossLine(points[i], points[32], points[0], (float) Math.sqrt(falloff) * offset * cornerAmount);
            }
        }
        float leftPush = cheekbonePushWeights[0];
        if (leftPush != 0.0F) {
            int[] indices = {161, 160, 159, 158, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
            float[] distances = new float[18];
            float distanceMax = 1e-06F;
            for (int i = 0; i < 17; i++) {
                // The distance is stored and fed into the running maximum in one expression.
                // Negative distances become zero, so points on the near side of the line stay
                // where they are.
                distanceMax = Math.max(distanceMax, distances[i] = Math.max(PointMath.signedDistanceToLine(points[indices[i]], points[12], points[162]), 0.0F));
            }
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            float width = PointMath.distance(points[0], points[32]) * 0.02F;
            float sideRatio = leftSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
            // This block uses tighter caps than the jaw: 0.02 of the 0–32 width and a quarter of
            // the largest distance.
            float limit = Math.min(width, 0.25F * distanceMax) * sideRatio;
            for (int i = 0; i < 17; i++) {
                int idx = indices[i];
                float weight = distances[i] / distanceMax;
                // The points are moved along the direction from 162 to 12 rather than across it.
                points[idx] = PointMath.pushAlongLine(points[idx], points[162], points[12], weight * limit * leftPush);
            }
        }
        float rightPush = cheekbonePushWeights[1];
        if (rightPush != 0.0F) {
            int[] indices = {191, 192, 193, 194, 32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19};
            float[] distances = new float[18];
            float distanceMax = 1e-06F;
            for (int i = 0; i < 18; i++) {
                distanceMax = Math.max(distanceMax, distances[i] = Math.max(PointMath.signedDistanceToLine(points[indices[i]], points[190], points[20]), 0.0F));
            }
            float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
            float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
            float width = PointMath.distance(points[0], points[32]) * 0.02F;
            float sideRatio = rightSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
            float limit = Math.min(width, 0.25F * distanceMax) * sideRatio;
            for (int i = 0; i < 18; i++) {
                int idx = indices[i];
                float weight = distances[i] / distanceMax;
                points[idx] = PointMath.pushAlongLine(points[idx], points[20], points[190], weight * limit * rightPush);
            }
        }
    }

    /**
     * Applies mouthWeights with one of five mode-specific recipes and moves points in place. It
     * runs after warpFeatures, so it measures the points as that method left them.
     */
    public final void warpMouth(PointF[] points) {
        float[] weights = this.mouthWeights;
        float left = weights[0];
        // When both weights are zero the method returns before touching the mode, so an unknown
        // mode with zero weights costs nothing.
        if (left == 0.0F && weights[1] == 0.0F) {
            return;
        }
        float right = weights[1];
        // Cases 0, 1 and 2 read only the left weight; cases 3 and 4 apply each side separately.
        switch (this.mode) {
            // Moves the whole 0–32 chain toward point 43, using a square-root tent with a peak
            // scale of 0.06 of the span of points 16, 0 and 32.
            case 0:
                if (left != 0.0F) {
                    float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
                    float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
                    float scale = PointMath.spanOf(points[16], points[0], points[32]) * 0.06F;
                    float sideMax = Math.max(Math.max(leftSide, rightSide), 1e-06F);
                    float start = leftSide / sideMax * scale;
                    float end = rightSide / sideMax * scale;
                    // Every index from 0 to 32 is moved, but the tent makes the end points'
                    // falloff zero when t reaches 0 or 1.
                    for (int i = 0; i <= 32; i++) {
                        float t = PointMath.progress(0.0F, 32.0F, i);
                        float falloff = 1.0F - Math.abs((t - 0.5F) * 2.0F);
                        float offset = PointMath.remap(t, start, end);
                        PointF point = points[i];
                        PointF target = points[43];
                        points[i] = PointMath.moveToward(point, (float) Math.sqrt(falloff) * offset * left, target);
                    }
                }
                break;
            // Starts with the same contour pull as case 0, then adds a squared-weight pull of
            // points 6 to 15 and their mirrors toward point 46.
            case 1:
                if (left != 0.0F) {
                    float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
                    float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
                    float scale = PointMath.spanOf(points[16], points[0], points[32]) * 0.06F;
                    float sideMax = Math.max(Math.max(leftSide, rightSide), 1e-06F);
                    float start = leftSide / sideMax * scale;
                    float end = rightSide / sideMax * scale;
                    for (int i = 0; i <= 32; i++) {
                        float t = PointMath.progress(0.0F, 32.0F, i);
                        float falloff = 1.0F - Math.abs((t - 0.5F) * 2.0F);
                        float offset = PointMath.remap(t, start, end);
                        PointF point = points[i];
                        PointF target = points[43];
                        points[i] = PointMath.moveToward(point, (float) Math.sqrt(falloff) * offset * left, target);
                    }
                    // The second stage measures distances after the first stage has moved the
                    // contour, so these distances include that move.
                    float[] leftDistances = new float[10];
                    float[] rightDistances = new float[10];
                    float leftMax = 1e-06F;
                    float rightMax = 1e-06F;
                    for (int i = 6; i <= 15; i++) {
                        float leftDistance = Math.max(PointMath.signedDistanceToLine(points[i], points[16], points[6]), 0.0F);
                        float rightDistance = Math.max(PointMath.signedDistanceToLine(points[32 - i], points[26], points[16]), 0.0F);
                        int slot = i - 6;
                        leftDistances[slot] = leftDistance;
                        rightDistances[slot] = rightDistance;
                        leftMax = Math.max(leftMax, leftDistance);
                        rightMax = Math.max(rightMax, rightDistance);
                    }
                    float jawLeftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
                    float jawRightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
                    float width = PointMath.distance(points[6], points[26]) * 0.02F;
                    float jawSideMax = Math.max(Math.max(jawLeftSide, jawRightSide), 1e-06F);
                    // Each side's cap is the smaller of 0.02 × the 6–26 distance and 0.2 of that
                    // side's largest distance, times that side's ratio.
                    float leftLimit = Math.min(width, 0.2F * leftMax) * (jawLeftSide / jawSideMax);
                    float rightLimit = Math.min(width, 0.2F * rightMax) * (jawRightSide / jawSideMax);
                    for (int i = 6; i <= 15; i++) {
                        int mirror = 32 - i;
                        int slot = i - 6;
                        float leftWeight = leftDistances[slot] / leftMax;
                        float rightWeight = rightDistances[slot] / rightMax;
                        // Both sides use the same left weight. Squared weights mean the farthest
                        // points take the full limit and the nearer ones much less.
                        points[i] = PointMath.moveToward(points[i], leftWeight * leftWeight * leftLimit * left, points[46]);
                        points[mirror] = PointMath.moveToward(points[mirror], rightWeight * rightWeight * rightLimit * left, points[46]);
                    }
                }
                break;
            // Pulls the contour toward point 44 with a larger scale, 0.08, and judges the sides
            // from point 45 rather than 46. It then shrinks two groups of points.
            case 2:
                if (left != 0.0F) {
                    float leftSide = Math.max(PointMath.signedDistanceToLine(points[45], points[0], points[16]), 0.0F);
                    float rightSide = Math.max(PointMath.signedDistanceToLine(points[45], points[16], points[32]), 0.0F);
                    float scale = PointMath.spanOf(points[16], points[0], points[32]) * 0.08F;
                    float start = leftSide / Math.max(Math.max(leftSide, rightSide), 1e-06F) * scale;
                    float end = rightSide / Math.max(Math.max(leftSide, rightSide), 1e-06F) * scale;
                    for (int i = 0; i <= 32; i++) {
                        float t = PointMath.progress(0.0F, 32.0F, i);
                        float falloff = 1.0F - Math.abs((t - 0.5F) * 2.0F);
                        float offset = PointMath.remap(t, start, end);
                        PointF point = points[i];
                        PointF target = points[44];
                        points[i] = PointMath.moveToward(point, (float) Math.sqrt(falloff) * offset * left, target);
                    }
                    PointF corner84 = points[84];
                    PointF corner87 = points[87];
                    PointF corner90 = points[90];
                    PointF corner93 = points[93];
                    PointF mouthCenter = new PointF((corner84.x + corner87.x + corner90.x + corner93.x) / 4.0F,
                            (corner84.y + corner87.y + corner90.y + corner93.y) / 4.0F);
                    // mouthShrink is the clamped ratio of |87–46| to |87–center|, times 0.1, so it
                    // is at most 0.1. With left = 1, points 84 to 103 scale about point 49 by a
                    // factor no lower than 0.9.
                    float mouthShrink = PointMath.clamp(PointMath.distance(points[87], points[46]) / PointMath.distance(points[87], mouthCenter), 0.0F, 1.0F) * 0.1F;
                    for (int i = 84; i <= 103; i++) {
                        // The center above is taken before this loop, which moves points 84, 87,
                        // 90 and 93. It therefore reflects their positions before the shrink.
                        points[i] = PointMath.scalePoint(points[49], 1.0F - mouthShrink * left, points[i]);
                    }
                    PointF nose45 = points[45];
                    PointF nose49 = points[49];
                    PointF nose82 = points[82];
                    PointF nose83 = points[83];
                    PointF noseCenter = new PointF((nose45.x + nose49.x + nose82.x + nose83.x) / 4.0F,
                            (nose45.y + nose49.y + nose82.y + nose83.y) / 4.0F);
                    float noseShrink = PointMath.clamp(PointMath.distance(points[45], noseCenter) / PointMath.distance(points[49], mouthCenter), 0.0F, 1.0F) * 0.1F;
                    // Points 80 to 83, and then 47 to 51, are scaled about point 44 by the same
                    // factor. Point 49 is therefore scaled twice, once here about 44 and once
                    // before about itself.
                    for (int i = 80; i <= 83; i++) {
                        points[i] = PointMath.scalePoint(points[44], 1.0F - noseShrink * left, points[i]);
                    }
                    for (int i = 47; i <= 51; i++) {
                        points[i] = PointMath.scalePoint(points[44], 1.0F - noseShrink * left, points[i]);
                    }
                }
                break;
            // Each side pulls its 18-point chain toward the paired point in the other list, so
            // index i of leftIndices moves toward index i of rightIndices.
            case 3:
                if (left != 0.0F) {
                    int[] leftIndices = {159, 158, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
                    int[] rightIndices = {193, 194, 32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17};
                    float[] distances = new float[18];
                    float distanceMax = 1e-06F;
                    for (int i = 0; i < 18; i++) {
                        distanceMax = Math.max(distanceMax, distances[i] = Math.max(PointMath.signedDistanceToLine(points[leftIndices[i]], points[16], points[160]), 0.0F));
                    }
                    float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
                    float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
                    float width = PointMath.distance(points[0], points[32]) * 0.04F;
                    float sideRatio = leftSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
                    float limit = Math.min(width, distanceMax * 0.5F) * sideRatio;
                    for (int i = 0; i < 18; i++) {
                        int leftIndex = leftIndices[i];
                        int rightIndex = rightIndices[i];
                        float weight = distances[i] / distanceMax;
                        // Only the left points move in this pass. Their partners are read as they
                        // stand, and the right pass later may move those partners.
                        points[leftIndex] = PointMath.moveToward(points[leftIndex], weight * limit * left, points[rightIndex]);
                    }
                }
                if (right != 0.0F) {
                    int[] leftIndices = {159, 158, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
                    int[] rightIndices = {193, 194, 32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17};
                    float[] distances = new float[18];
                    float distanceMax = 1e-06F;
                    for (int i = 0; i < 18; i++) {
                        distanceMax = Math.max(distanceMax, distances[i] = Math.max(PointMath.signedDistanceToLine(points[rightIndices[i]], points[192], points[16]), 0.0F));
                    }
                    float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
                    float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
                    float width = PointMath.distance(points[0], points[32]) * 0.04F;
                    float sideRatio = rightSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
                    float limit = Math.min(width, distanceMax * 0.5F) * sideRatio;
                    for (int i = 0; i < 18; i++) {
                        int leftIndex = leftIndices[i];
                        int rightIndex = rightIndices[i];
                        float weight = distances[i] / distanceMax;
                        points[rightIndex] = PointMath.moveToward(points[rightIndex], weight * limit * right, points[leftIndex]);
                    }
                }
                break;
            // Each side first pushes points 7 to 13 (or their mirrors) along the chain direction,
            // then pushes a short run near the chin across the line from 32 to 0.
            case 4:
                if (left != 0.0F) {
                    float[] distances = new float[7];
                    float distanceMax = 1e-06F;
                    for (int i = 7; i <= 13; i++) {
                        float distance = Math.max(PointMath.signedDistanceToLine(points[i], points[13], points[7]), 0.0F);
                        distances[i - 7] = distance;
                        distanceMax = Math.max(distanceMax, distance);
                    }
                    float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
                    float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
                    float width = PointMath.distance(points[0], points[32]) * 0.04F;
                    float sideRatio = leftSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
                    // The cap gets an extra factor of 1.6 for a positive weight and 1.2 otherwise.
                    // For example, a base limit of 5 becomes 8 or 6.
                    float limit = Math.min(width, distanceMax * 0.5F) * sideRatio * (left > 0.0F ? 1.6F : 1.2F);
                    for (int i = 7; i <= 13; i++) {
                        float weight = distances[i - 7] / distanceMax;
                        points[i] = PointMath.pushAlongLine(points[i], points[7], points[13], weight * limit * left);
                    }
                    float chinLeftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
                    float chinRightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
                    // The scale is 0.3 of the span of points 16, 13 and 19, measured after the
                    // push above.
                    float scale = PointMath.spanOf(points[16], points[13], points[19]) * 0.3F;
                    float start = chinLeftSide / Math.max(Math.max(chinLeftSide, chinRightSide), 1e-06F) * scale;
                    float end = chinRightSide / Math.max(Math.max(chinLeftSide, chinRightSide), 1e-06F) * scale;
                    // The left side covers 13 to 16 of the 13–19 range, and the right side later
                    // covers 17 to 19, so together they cover the whole range once.
                    for (int i = 13; i <= 16; i++) {
                        float t = PointMath.progress(13.0F, 19.0F, i);
                        float falloff = 1.0F - Math.abs((t - 0.5F) * 2.0F);
                        float offset = PointMath.remap(t, start, end);
                        // The push is negated, so a positive weight moves these points to the
                        // opposite side of the 32–0 line from the positive-weight mouth-corner
                        // push.
                        points[i] = PointMath.pushAcrossLine(points[i], points[32], points[0], -(float) Math.sqrt(falloff) * offset * left);
                    }
                }
                if (right != 0.0F) {
                    float[] distances = new float[7];
                    float distanceMax = 1e-06F;
                    for (int i = 7; i <= 13; i++) {
                        float distance = Math.max(PointMath.signedDistanceToLine(points[32 - i], points[25], points[19]), 0.0F);
                        distances[i - 7] = distance;
                        distanceMax = Math.max(distanceMax, distance);
                    }
                    float leftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
                    float rightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
                    float width = PointMath.distance(points[0], points[32]) * 0.04F;
                    float sideRatio = rightSide / Math.max(Math.max(leftSide, rightSide), 1e-06F);
                    float limit = Math.min(width, distanceMax * 0.5F) * sideRatio * (right > 0.0F ? 1.6F : 1.2F);
                    for (int i = 7; i <= 13; i++) {
                        int mirror = 32 - i;
                        float weight = distances[i - 7] / distanceMax;
                        points[mirror] = PointMath.pushAlongLine(points[mirror], points[19], points[25], weight * limit * right);
                    }
                    float chinLeftSide = Math.max(PointMath.signedDistanceToLine(points[46], points[0], points[16]), 0.0F);
                    float chinRightSide = Math.max(PointMath.signedDistanceToLine(points[46], points[16], points[32]), 0.0F);
                    float scale = PointMath.spanOf(points[16], points[13], points[19]) * 0.3F;
                    float start = chinLeftSide / Math.max(Math.max(chinLeftSide, chinRightSide), 1e-06F) * scale;
                    float end = chinRightSide / Math.max(Math.max(chinLeftSide, chinRightSide), 1e-06F) * scale;
                    // t is taken over the same 13–19 range as the left side, so these three points
                    // sit on the upper half of one shared tent.
                    for (int i = 17; i <= 19; i++) {
                        float t = PointMath.progress(13.0F, 19.0F, i);
                        float falloff = 1.0F - Math.abs((t - 0.5F) * 2.0F);
                        float offset = PointMath.remap(t, start, end);
                        points[i] = PointMath.pushAcrossLine(points[i], points[32], points[0], -(float) Math.sqrt(falloff) * offset * right);
                    }
                }
                break;
        }
    }

    /**
     * Must run before applyWarp. It rebuilds landmarks from the coordinates, so applyWarp always
     * starts from the caller's points and not from a previous warp.
     */
    public final void setLandmarks(float[] coords, ReshapeParams reshapeParams) {
        // Both output arrays are allocated only on the first call, sized to that call's
        // coordinates. Later calls must pass no more coordinates than the first one, or the writes
        // below go past the end of the arrays.
        if (this.outputCoords == null) {
            this.outputCoords = new float[coords.length];
        }
        if (this.normalizedCoords == null) {
            this.normalizedCoords = new float[coords.length];
        }
        // ReshapeParams.pointIndex is used as the image width and ReshapeParams.count as the
        // height. Both divisions below depend on them being nonzero.
        this.imageSize = new Size(reshapeParams.pointIndex, reshapeParams.count);
        this.tiltAngle = reshapeParams.scale;
        // Points are read in interleaved pairs. An odd-length array leaves its last value unused,
        // because the length is halved with integer division.
        this.landmarks = new PointF[coords.length / 2];
        for (int i = 0; i < coords.length / 2; i++) {
            int xIndex = i * 2;
            int yIndex = xIndex + 1;
            PointF point = new PointF(coords[xIndex], coords[yIndex]);
            this.landmarks[i] = point;
            // With a 200 by 100 image, the pixel (50, 25) gives the normalized point (−0.5, 0.5)
            // and the texture coordinate (0.25, 0.75).
            PointF normalized = toNormalized(point, this.imageSize);
            // Texture coordinates in [0, 1] with the y axis flipped.
            PointF texCoord = new PointF(point.x / this.imageSize.getWidth(), (this.imageSize.getHeight() - point.y) / this.imageSize.getHeight());
            // Seeding outputCoords here lets it hold the unwarped positions until applyWarp
            // overwrites them.
            this.outputCoords[xIndex] = normalized.x;
            this.outputCoords[yIndex] = normalized.y;
            this.normalizedCoords[xIndex] = texCoord.x;
            this.normalizedCoords[yIndex] = texCoord.y;
        }
    }
}
