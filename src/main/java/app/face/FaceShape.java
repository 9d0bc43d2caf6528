/*
 * Holds one face's landmark array (indexed up to 105 here), its brow and eye point sets, its roll
 * angle and per-side effect intensities, and edits those points in place to reshape the face.
 * collectPoints gathers the image corners, a fixed subset of landmarks and every brow and eye
 * point into one list, and DEFAULT_TRIANGLES is a triangle index table over such point slots.
 * applyReshape runs slim, enlarge, shear, rotate and shift, each for the left side and then the
 * right, and each only when its intensity is non-zero. Every step works on points already moved by
 * earlier steps, and the measure methods are called part way through, so they see partly reshaped
 * points.
 */
package app.face;

import android.graphics.PointF;
import android.util.Size;

import java.util.ArrayList;

import app.dispatch6.CommonUtils;

/**
 * Face landmark geometry and the reshaping applied to it.
 */
public final class FaceShape {
    /**
     * Read as consecutive index triples, one per triangle. The first two triples, 0-1-2 and 1-2-3,
     * are the four slots collectPoints fills with image corners, and the highest index is 83, so
     * any point list used with this table needs at least 84 entries.
     */
    public static final short[] DEFAULT_TRIANGLES = {0, 1, 2, 1, 2, 3, 7, 9, 12, 9, 7, 8, 12, 5, 6, 5, 12, 11, 4, 51, 50, 51, 4, 52, 41, 4, 40, 4, 41, 5, 19, 18, 15, 18, 19, 41, 4, 5, 11, 15, 18, 14, 7, 12, 6, 6, 5, 42, 20, 42, 19, 42, 20, 43, 23, 30, 24, 30, 23, 29, 7, 6, 43, 20, 21, 43, 21, 20, 17, 54, 9, 55, 9, 54, 10, 8, 7, 44, 11, 12, 10, 9, 8, 55, 53, 10, 54, 10, 53, 11, 9, 10, 12, 11, 53, 52, 4, 11, 52, 13, 65, 14, 65, 13, 66, 40, 18, 41, 18, 40, 13, 62, 15, 63, 15, 62, 16, 13, 14, 18, 14, 64, 63, 64, 14, 65, 20, 19, 16, 15, 14, 63, 16, 62, 61, 43, 21, 44, 15, 16, 19, 43, 44, 7, 16, 17, 20, 17, 16, 61, 38, 47, 48, 47, 38, 37, 41, 42, 5, 42, 41, 19, 42, 43, 6, 21, 17, 60, 37, 38, 34, 25, 26, 49, 26, 25, 27, 22, 68, 69, 68, 22, 67, 22, 23, 46, 23, 22, 29, 33, 36, 37, 36, 33, 32, 37, 36, 46, 39, 76, 77, 76, 39, 75, 23, 24, 47, 49, 48, 25, 48, 49, 39, 57, 8, 44, 8, 57, 56, 24, 25, 48, 25, 24, 30, 25, 30, 27, 74, 26, 73, 26, 74, 49, 26, 27, 71, 30, 29, 28, 28, 70, 27, 70, 28, 29, 28, 27, 30, 71, 27, 70, 29, 22, 69, 29, 69, 70, 36, 45, 46, 45, 36, 31, 22, 46, 45, 31, 82, 83, 82, 31, 32, 32, 31, 36, 61, 60, 17, 32, 81, 82, 81, 32, 80, 32, 33, 80, 34, 78, 79, 78, 34, 35, 33, 79, 80, 79, 33, 34, 77, 78, 35, 34, 33, 37, 24, 48, 47, 35, 34, 38, 39, 38, 48, 38, 39, 35, 47, 46, 23, 46, 47, 37, 35, 39, 77, 59, 21, 60, 21, 59, 58, 13, 40, 50, 40, 4, 50, 44, 21, 58, 45, 31, 67, 22, 45, 67, 39, 49, 75, 57, 44, 58, 13, 50, 66, 55, 8, 56, 75, 49, 74, 67, 31, 83, 26, 71, 72, 26, 72, 73};

    public Size imageSize;
    public PointF[] landmarks;      // 106-point landmarks

    public PointF[] leftBrowPoints;
    public PointF[] rightBrowPoints;
    public PointF[] leftEyePoints;
    public PointF[] rightEyePoints;

    public float roll;      // face angle in radians

    // Slim/enlarge intensities: [leftCheek, rightCheek]
    public float[] slimIntensities;
    public float[] enlargeIntensities;

    public float[] eyeScales, browScales, faceLevels, skinLevels;
    public float[] noseScales, mouthScales, chinScales, jawLevels;

    // Shear/rotate/shift: [leftCheek/brow, rightCheek/brow]
    public float[] shearIntensities;
    public float[] rotateIntensities;
    public float[] shiftIntensities;
    public float[] lipIntensities;

    public short[] contourIndices;

    // Mesh triangles (DEFAULT_TRIANGLES until set) and texture coordinates of collectPoints()
    public short[] triangleIndices;
    public float[] textureCoords;

    // ------------------------------------------------------------------
    //  Point collection
    // ------------------------------------------------------------------

    /** Collect the 4 image corners, 36 landmark points and all brow and eye points. */
    public final ArrayList collectPoints() {
        // 36 is only the starting capacity; the list ends with 40 entries plus the combined
        // lengths of the four brow and eye arrays. Entries are the same PointF objects held in
        // those arrays, so in-place edits such as the shear steps' x/y additions show in a list
        // collected earlier, while slots that applyReshape reassigns only reliably appear after
        // collecting again.
        ArrayList points = new ArrayList<>(36);

        // 4 image corners
        points.add(new PointF(0, 0));
        // imageSize must be set first; slots 0 to 3 get (0,0), (w,0), (0,h), (w,h).
        points.add(new PointF(imageSize.getWidth(), 0));
        points.add(new PointF(0, imageSize.getHeight()));
        points.add(new PointF(imageSize.getWidth(), imageSize.getHeight()));

        // 36 grid landmark points
        int[] indices = new int[] {
                52, 53, 72, 54, 55, 56, 73, 57,
                104, 33, 34, 35, 36, 37,
                64, 65, 66, 67,
                61, 60, 75, 59,
                58, 63, 76, 62,
                105, 42, 41, 40,
                39, 38, 71, 70,
                69, 68
        };
        // List order fixes slot numbers: these landmarks fill slots 4 to 39, so slot 4 is landmark
        // 52 and slot 12 is landmark 104, and brow points start at slot 40.
        for (int index : indices) {
            points.add(landmarks[index]);
        }

        // Brow and eye arrays are appended whole, in the order left brow, right brow, left eye,
        // right eye, so their lengths shift every later slot.
        for (PointF browPt : leftBrowPoints) {
            points.add(browPt);
        }
        for (PointF browPt : rightBrowPoints) {
            points.add(browPt);
        }
        for (PointF eyePt : leftEyePoints) {
            points.add(eyePt);
        }
        for (PointF eyePt : rightEyePoints) {
            points.add(eyePt);
        }

        return points;
    }

    // ------------------------------------------------------------------
    //  Cheek width measurement (signed distance to brow line)
    // ------------------------------------------------------------------

    public final float measureLeftCheek() {
        // Takes the smaller of the two negated signed distances from landmarks 72 and 54 to the
        // line through leftBrowPoints[2] and [3]. measureRightCheek measures against the same line
        // without negation, so both return positive values for points on opposite sides of it,
        // whichever side the helper counts as positive.
        PointF cheek1 = landmarks[72];
        PointF cheek2 = landmarks[54];
        PointF browStart = leftBrowPoints[2];
        PointF browEnd = leftBrowPoints[3];

        float dist1 = -CommonUtils.signedPointToLineDistance(cheek1, browStart, browEnd);
        float dist2 = -CommonUtils.signedPointToLineDistance(cheek2, browStart, browEnd);
        return Math.min(dist1, dist2);
    }

    public final float measureRightCheek() {
        // Uses the same left brow line as measureLeftCheek, unnegated, and returns the smaller of
        // the two signed distances.
        PointF cheek1 = landmarks[65];
        PointF cheek2 = landmarks[66];
        PointF browStart = leftBrowPoints[2];
        PointF browEnd = leftBrowPoints[3];

        float dist1 = CommonUtils.signedPointToLineDistance(cheek1, browStart, browEnd);
        float dist2 = CommonUtils.signedPointToLineDistance(cheek2, browStart, browEnd);
        return Math.min(dist1, dist2);
    }

    // ------------------------------------------------------------------
    //  Brow width measurement
    // ------------------------------------------------------------------

    public final float measureLeftBrow() {
        // Measures landmarks 59 and 75 against the right brow line, unnegated. The result can be
        // negative.
        PointF brow1 = landmarks[59];
        PointF brow2 = landmarks[75];
        PointF browStart = rightBrowPoints[2];
        PointF browEnd = rightBrowPoints[3];

        float dist1 = CommonUtils.signedPointToLineDistance(brow1, browStart, browEnd);
        float dist2 = CommonUtils.signedPointToLineDistance(brow2, browStart, browEnd);
        return Math.min(dist1, dist2);
    }

    public final float measureRightBrow() {
        // Negated like measureLeftCheek, but measured against the right brow line, taking the
        // smaller value for landmarks 69 and 70.
        PointF brow1 = landmarks[69];
        PointF brow2 = landmarks[70];
        PointF browStart = rightBrowPoints[2];
        PointF browEnd = rightBrowPoints[3];

        float dist1 = -CommonUtils.signedPointToLineDistance(brow1, browStart, browEnd);
        float dist2 = -CommonUtils.signedPointToLineDistance(brow2, browStart, browEnd);
        return Math.min(dist1, dist2);
    }

    // ------------------------------------------------------------------
    //  Reshape application (maps intensities to landmark distortions)
    // ------------------------------------------------------------------

    public final void applyReshape() {
        // Grid indices for left and right face halves
        int[] leftIndices = new int[] { 33, 34, 35, 36, 37, 67, 66, 65, 64 };
        // leftIndices and rightIndices each list nine landmarks, disjoint from the cheek groups
        // moved directly, that receive the projected brow offset in the slim and enlarge steps.
        int[] rightIndices = new int[] { 42, 41, 40, 39, 38, 68, 69, 70, 71 };

        // --- Left cheek slimming ---
        if (slimIntensities[0] != 0) {
            // Each ratio compares a cheek landmark's distance from an outer landmark with landmark
            // 104's distance from it. The smaller ratio is clamped to 0..1 and scaled. Example:
            // ratios 0.6 and 0.7 with intensity 0.5 give 0.6 * 0.8 * 0.5 = 0.24, so lerpPoint gets
            // factor 1.24 for cheek points and 1.12 for brow points. A negative intensity gives
            // factors below 1.
            float scaleFactor = CommonUtils.distance(landmarks[52], landmarks[0]) /
                    CommonUtils.distance(landmarks[104], landmarks[0]);
            float scaleFactor2 = CommonUtils.distance(landmarks[55], landmarks[78]) /
                    CommonUtils.distance(landmarks[104], landmarks[78]);
            float cheekWidth = Math.min(scaleFactor, scaleFactor2);
            cheekWidth = CommonUtils.clampValue(cheekWidth, 0.0f, 1.0f) * 0.8f * slimIntensities[0];

            // Scale relative to point 104
            int[] cheekIndices = new int[] { 52, 53, 72, 54, 55, 56, 73, 57 };
            // Landmark 104 anchors every call and is not in this list, so it stays put while the
            // loop runs.
            for (int i = 0; i < cheekIndices.length; i++) {
                int idx = cheekIndices[i];
                landmarks[idx] = CommonUtils.lerpPoint(landmarks[104], cheekWidth + 1.0f, landmarks[idx]);
            }

            // Holds the object in slot 2 before the loop replaces that slot, so browOffset below
            // measures how far slot 2 moved.
            PointF leftBrowCenter = leftBrowPoints[2];
            for (int i = 0; i < 5; i++) {
                leftBrowPoints[i] = CommonUtils.lerpPoint(landmarks[104], cheekWidth * 0.5f + 1.0f, leftBrowPoints[i]);
            }

            PointF browOffset = CommonUtils.subtractPoints(leftBrowPoints[2], leftBrowCenter);

            // Carry part of the brow offset over to the grid points, weighted by the measured ratio
            float rightCheek = Math.max(measureRightCheek(), 0.0f);
            float leftCheek = Math.max(measureLeftCheek(), 0.000001f);
            float ratio = leftCheek / (rightCheek + leftCheek);
            if (ratio > 0.5f) {
                float t = CommonUtils.inverseLerpClamped(0.5f, 0.9f, ratio);
                PointF mirroredCheekVec = CommonUtils.subtractPoints(landmarks[72], landmarks[104]);
                // dot / lenSq is the projection factor of browOffset onto mirroredCheekVec.
                // Example: offset (2,1) and vector (4,0) give dot 8, lenSq 16 and factor 0.5. If
                // landmarks 72 and 104 coincide, lenSq is 0 and the float division yields NaN or
                // infinity.
                float dot = browOffset.x * mirroredCheekVec.x + browOffset.y * mirroredCheekVec.y;
                float lenSq = mirroredCheekVec.x * mirroredCheekVec.x + mirroredCheekVec.y * mirroredCheekVec.y;
                PointF projected = CommonUtils.scalePoint(mirroredCheekVec, dot / lenSq);
                PointF mirroredSlim = CommonUtils.scalePoint(projected, t);
                for (int idx : leftIndices) {
                    landmarks[idx] = CommonUtils.addPoints(landmarks[idx], mirroredSlim);
                }
            }
        }

        // --- Right cheek slimming ---
        if (slimIntensities[1] != 0) {
            // Mirrors the left slim, anchored on landmark 105 with outer landmarks 32 and 79 and
            // the right cheek group.
            float scaleFactor = CommonUtils.distance(landmarks[61], landmarks[32]) /
                    CommonUtils.distance(landmarks[105], landmarks[32]);
            float scaleFactor2 = CommonUtils.distance(landmarks[58], landmarks[79]) /
                    CommonUtils.distance(landmarks[105], landmarks[79]);
            float cheekWidth = Math.min(scaleFactor, scaleFactor2);
            cheekWidth = CommonUtils.clampValue(cheekWidth, 0.0f, 1.0f) * 0.8f * slimIntensities[1];

            int[] cheekIndices = new int[] { 61, 60, 75, 59, 58, 63, 76, 62 };
            for (int i = 0; i < cheekIndices.length; i++) {
                int idx = cheekIndices[i];
                landmarks[idx] = CommonUtils.lerpPoint(landmarks[105], cheekWidth + 1.0f, landmarks[idx]);
            }

            PointF rightBrowCenter = rightBrowPoints[2];
            for (int i = 0; i < 5; i++) {
                rightBrowPoints[i] = CommonUtils.lerpPoint(landmarks[105], cheekWidth * 0.5f + 1.0f, rightBrowPoints[i]);
            }

            PointF browOffset = CommonUtils.subtractPoints(rightBrowPoints[2], rightBrowCenter);

            // Here the brow measurements feed the ratio, measureRightBrow into rightCheek and
            // measureLeftBrow into leftCheek, with the same clamps. The projection uses landmarks
            // 75 and 105.
            float rightCheek = Math.max(measureRightBrow(), 0.0f);
            float leftCheek = Math.max(measureLeftBrow(), 0.000001f);
            float ratio = leftCheek / (rightCheek + leftCheek);
            if (ratio > 0.5f) {
                float t = CommonUtils.inverseLerpClamped(0.5f, 0.9f, ratio);
                PointF mirroredCheekVec = CommonUtils.subtractPoints(landmarks[75], landmarks[105]);
                float dot = browOffset.x * mirroredCheekVec.x + browOffset.y * mirroredCheekVec.y;
                float lenSq = mirroredCheekVec.x * mirroredCheekVec.x + mirroredCheekVec.y * mirroredCheekVec.y;
                PointF projected = CommonUtils.scalePoint(mirroredCheekVec, dot / lenSq);
                PointF mirroredSlim = CommonUtils.scalePoint(projected, t);
                for (int idx : rightIndices) {
                    landmarks[idx] = CommonUtils.addPoints(landmarks[idx], mirroredSlim);
                }
            }
        }

        // --- Left cheek enlarging ---
        if (enlargeIntensities[0] != 0) {
            float intensity = enlargeIntensities[0] * 0.36f;
            float lineDist = CommonUtils.pointToLineDistance(landmarks[72], landmarks[52], landmarks[55]);
            float weight = (intensity * lineDist) /
                    CommonUtils.pointToLineDistance(leftBrowPoints[2], landmarks[52], landmarks[55]);

            int[] cheekIndices = new int[] { 52, 53, 72, 54, 55, 56, 73, 57 };
            // Landmarks 52 and 55 define the line and are in the list too, so points after each of
            // them in the loop are measured against the line as updated by that point's own step.
            for (int i = 0; i < cheekIndices.length; i++) {
                int idx = cheekIndices[i];
                PointF pt = landmarks[idx];
                float signedDist = -CommonUtils.signedPointToLineDistance(pt, landmarks[52], landmarks[55]);
                float offset = signedDist * intensity;
                landmarks[idx] = CommonUtils.offsetPointAlongAngle(pt, landmarks[52], landmarks[55], offset);
            }

            PointF leftBrowCenter = leftBrowPoints[2];
            // This loop reads landmarks 52 and 55 after the whole cheek loop, so it uses the moved
            // line, not the one weight was computed from.
            for (int i = 0; i < 5; i++) {
                PointF pt = leftBrowPoints[i];
                float signedDist = -CommonUtils.signedPointToLineDistance(pt, landmarks[52], landmarks[55]);
                float offset = signedDist * weight;
                leftBrowPoints[i] = CommonUtils.offsetPointAlongAngle(pt, landmarks[52], landmarks[55], offset);
            }

            PointF browOffset = CommonUtils.subtractPoints(leftBrowPoints[2], leftBrowCenter);

            float rightCheek = Math.max(measureRightCheek(), 0.0f);
            float leftCheek = Math.max(measureLeftCheek(), 0.000001f);
            float ratio = leftCheek / (rightCheek + leftCheek);
            if (ratio > 0.5) {
                float t = CommonUtils.inverseLerpClamped(0.5f, 0.9f, ratio);
                PointF mirroredCheekVec = CommonUtils.subtractPoints(landmarks[72], landmarks[104]);
                float dot = browOffset.x * mirroredCheekVec.x + browOffset.y * mirroredCheekVec.y;
                float lenSq = mirroredCheekVec.x * mirroredCheekVec.x + mirroredCheekVec.y * mirroredCheekVec.y;
                PointF projected = CommonUtils.scalePoint(mirroredCheekVec, dot / lenSq);
                PointF mirroredSlim = CommonUtils.scalePoint(projected, t);
                for (int idx : leftIndices) {
                    landmarks[idx] = CommonUtils.addPoints(landmarks[idx], mirroredSlim);
                }
            }
        }

        // --- Right cheek enlarging ---
        if (enlargeIntensities[1] != 0) {
            float intensity = enlargeIntensities[1] * 0.36f;
            float lineDist = CommonUtils.pointToLineDistance(landmarks[75], landmarks[61], landmarks[58]);
            float weight = (intensity * lineDist) /
                    CommonUtils.pointToLineDistance(rightBrowPoints[2], landmarks[61], landmarks[58]);

            int[] cheekIndices = new int[] { 61, 60, 75, 59, 58, 63, 76, 62 };
            for (int i = 0; i < cheekIndices.length; i++) {
                int idx = cheekIndices[i];
                PointF pt = landmarks[idx];
                float signedDist = -CommonUtils.signedPointToLineDistance(pt, landmarks[61], landmarks[58]);
                float offset = signedDist * intensity;
                landmarks[idx] = CommonUtils.offsetPointAlongAngle(pt, landmarks[61], landmarks[58], offset);
            }

            PointF rightBrowCenter = rightBrowPoints[2];
            for (int i = 0; i < 5; i++) {
                PointF pt = rightBrowPoints[i];
                float signedDist = -CommonUtils.signedPointToLineDistance(pt, landmarks[61], landmarks[58]);
                float offset = signedDist * weight;
                rightBrowPoints[i] = CommonUtils.offsetPointAlongAngle(pt, landmarks[61], landmarks[58], offset);
            }

            PointF browOffset = CommonUtils.subtractPoints(rightBrowPoints[2], rightBrowCenter);

            float rightCheek = Math.max(measureRightBrow(), 0.0f);
            float leftCheek = Math.max(measureLeftBrow(), 0.000001f);
            float ratio = leftCheek / (rightCheek + leftCheek);
            if (ratio > 0.5) {
                float t = CommonUtils.inverseLerpClamped(0.5f, 0.9f, ratio);
                PointF mirroredCheekVec = CommonUtils.subtractPoints(landmarks[75], landmarks[105]);
                float dot = browOffset.x * mirroredCheekVec.x + browOffset.y * mirroredCheekVec.y;
                float lenSq = mirroredCheekVec.x * mirroredCheekVec.x + mirroredCheekVec.y * mirroredCheekVec.y;
                PointF projected = CommonUtils.scalePoint(mirroredCheekVec, dot / lenSq);
                PointF mirroredSlim = CommonUtils.scalePoint(projected, t);
                for (int idx : rightIndices) {
                    landmarks[idx] = CommonUtils.addPoints(landmarks[idx], mirroredSlim);
                }
            }
        }

        // --- Left cheek shearing ---
        if (shearIntensities[0] != 0) {
            // Shear size is the smallest of four outer-to-cheek distances taken across both sides,
            // times 0.2 and the intensity, and the right shear uses the same four. Example:
            // smallest distance 50 with intensity 1 gives 10.
            float size1 = CommonUtils.distance(landmarks[0], landmarks[52]);
            float size2 = CommonUtils.distance(landmarks[55], landmarks[78]);
            size1 = Math.min(size1, size2);
            size2 = CommonUtils.distance(landmarks[58], landmarks[79]);
            size1 = Math.min(size1, size2);
            size2 = CommonUtils.distance(landmarks[61], landmarks[32]);
            size1 = Math.min(size1, size2);
            size1 *= 0.2f;
            size1 *= shearIntensities[0];
            // With roll 0, sin(-pi/2) = -1 and cos(-pi/2) = 0, so size 10 gives a left offset of
            // (10, 0) and a right offset of (-10, 0). A non-zero roll turns both.
            float shearX = (float) (-size1 * Math.sin(roll - Math.PI / 2));
            float shearY = (float) (-size1 * Math.cos(roll - Math.PI / 2));
            PointF shearOffset = new PointF(shearX, shearY);
            // Points move in place through .x and .y, so the existing PointF objects change.
            // Landmarks 74 and 104 are included, so the anchor later used by rotate and shift
            // moves with the cheek.
            int[] cheekIndices = new int[] { 52, 53, 54, 55, 56, 57, 72, 73, 74, 104 };
            for (int i = 0; i < cheekIndices.length; i++) {
                int idx = cheekIndices[i];
                landmarks[idx].x += shearOffset.x;
                landmarks[idx].y += shearOffset.y;
            }
            for (int i = 0; i < 5; i++) {
                leftBrowPoints[i].x += shearOffset.x;
                leftBrowPoints[i].y += shearOffset.y;
            }
        }

        // --- Right cheek shearing ---
        if (shearIntensities[1] != 0) {
            float size1 = CommonUtils.distance(landmarks[0], landmarks[52]);
            float size2 = CommonUtils.distance(landmarks[55], landmarks[78]);
            size1 = Math.min(size1, size2);
            size2 = CommonUtils.distance(landmarks[58], landmarks[79]);
            size1 = Math.min(size1, size2);
            size2 = CommonUtils.distance(landmarks[61], landmarks[32]);
            size1 = Math.min(size1, size2);
            size1 *= 0.2f;
            size1 *= shearIntensities[1];
            float shearX = (float) (size1 * Math.sin(roll - Math.PI / 2));
            float shearY = (float) (size1 * Math.cos(roll - Math.PI / 2));
            PointF shearOffset = new PointF(shearX, shearY);
            // Includes landmarks 77 and 105, so the right anchor moves with the cheek.
            int[] cheekIndices = new int[] { 61, 60, 59, 58, 63, 62, 75, 76, 77, 105 };
            for (int i = 0; i < cheekIndices.length; i++) {
                int idx = cheekIndices[i];
                landmarks[idx].x += shearOffset.x;
                landmarks[idx].y += shearOffset.y;
            }
            for (int i = 0; i < 5; i++) {
                rightBrowPoints[i].x += shearOffset.x;
                rightBrowPoints[i].y += shearOffset.y;
            }
        }

        // --- Left cheek rotation ---
        if (rotateIntensities[0] != 0) {
            // Intensity 1 gives 7.5 degrees, about 0.1309 radians, and the right side negates the
            // angle. Origin landmark 104 is not in the list, so it stays fixed through the loop.
            float angle = (float) (rotateIntensities[0] * 7.5f / 180.0f * Math.PI);
            PointF origin = landmarks[104];
            int[] cheekIndices = new int[] { 52, 53, 72, 54, 55, 56, 73, 57 };
            for (int i = 0; i < cheekIndices.length; i++) {
                int idx = cheekIndices[i];
                landmarks[idx] = CommonUtils.rotatePointAround(landmarks[idx], angle, origin);
            }
            // Measured after the cheek points rotate. The share is measureLeftCheek over the sum
            // of both clamped values, as in the slim ratio, but the bounds are passed as 0.8 then
            // 0.4, reversed from that step. The brow turns by the angle times this factor.
            float leftWidth = Math.max(measureRightCheek(), 0.0f);
            float rightWidth = Math.max(measureLeftCheek(), 0.000001f);
            float lerpRatio = CommonUtils.inverseLerpClamped(0.8f, 0.4f, rightWidth / (leftWidth + rightWidth));
            for (int i = 0; i < 5; i++) {
                leftBrowPoints[i] = CommonUtils.rotatePointAround(leftBrowPoints[i], angle * lerpRatio, origin);
            }
        }

        // --- Right cheek rotation ---
        if (rotateIntensities[1] != 0) {
            float angle = (float) (rotateIntensities[1] * -7.5f / 180.0f * Math.PI);
            PointF origin = landmarks[105];
            int[] cheekIndices = new int[] { 61, 60, 75, 59, 58, 63, 76, 62 };
            for (int i = 0; i < cheekIndices.length; i++) {
                int idx = cheekIndices[i];
                landmarks[idx] = CommonUtils.rotatePointAround(landmarks[idx], angle, origin);
            }
            // Right rotation takes its share from the brow measurements, measured after the right
            // cheek points rotate.
            float leftWidth = Math.max(measureRightBrow(), 0.0f);
            float rightWidth = Math.max(measureLeftBrow(), 0.000001f);
            float lerpRatio = CommonUtils.inverseLerpClamped(0.8f, 0.4f, rightWidth / (leftWidth + rightWidth));
            for (int i = 0; i < 5; i++) {
                rightBrowPoints[i] = CommonUtils.rotatePointAround(rightBrowPoints[i], angle * lerpRatio, origin);
            }
        }

        // --- Left cheek translation ---
        if (shiftIntensities[0] != 0) {
            // Measured before any point moves in this step, so the cap and lerpRatio use pre-shift
            // positions.
            float leftWidth = Math.max(measureRightCheek(), 0.0f);
            float rightWidth = Math.max(measureLeftCheek(), 0.000001f);
            // Example: landmarks 104 and 55 at distance 80 give 8, and a clamped measureRightCheek
            // of 12 caps it at 6, so 6 is used. When measureRightCheek is 0 or less, the cap is 0.
            float shiftAmount = CommonUtils.distance(landmarks[104], landmarks[55]) * 0.1f;
            shiftAmount = Math.min(shiftAmount, leftWidth * 0.5f);
            // The angle passed is -(roll - pi/2). The offset is then scaled by the signed
            // intensity and subtracted from each point, not added.
            PointF offset = CommonUtils.polarOffsetPoint(new PointF(0, 0), (float)-(roll - Math.PI / 2), shiftAmount);
            offset = CommonUtils.scalePoint(offset, shiftIntensities[0]);
            // Includes landmarks 74 and 104, so the anchor shifts along with the cheek.
            int[] cheekIndices = new int[] { 52, 53, 72, 54, 55, 56, 73, 57, 74, 104 };
            for (int i = 0; i < cheekIndices.length; i++) {
                int idx = cheekIndices[i];
                landmarks[idx] = CommonUtils.subtractPoints(landmarks[idx], offset);
            }
            float lerpRatio = CommonUtils.inverseLerpClamped(0.8f, 0.4f, rightWidth / (leftWidth + rightWidth));
            // Only a positive intensity scales the brow offset by lerpRatio; a negative one moves
            // the brow by the full cheek offset.
            if (shiftIntensities[0] > 0) {
                offset = CommonUtils.scalePoint(offset, lerpRatio);
            }
            for (int i = 0; i < 5; i++) {
                leftBrowPoints[i] = CommonUtils.subtractPoints(leftBrowPoints[i], offset);
            }
        }

        // --- Right cheek translation ---
        if (shiftIntensities[1] != 0) {
            // Right shift takes its values from the brow measurements and its amount from
            // landmarks 105 and 58. It moves landmarks 77 and 105 with the cheek.
            float leftWidth = Math.max(measureRightBrow(), 0.0f);
            float rightWidth = Math.max(measureLeftBrow(), 0.000001f);
            float shiftAmount = CommonUtils.distance(landmarks[105], landmarks[58]) * 0.1f;
            shiftAmount = Math.min(shiftAmount, leftWidth * 0.5f);
            PointF offset = CommonUtils.polarOffsetPoint(new PointF(0, 0), (float)-(roll - Math.PI / 2), shiftAmount);
            offset = CommonUtils.scalePoint(offset, shiftIntensities[1]);
            int[] cheekIndices = new int[] { 61, 60, 75, 59, 58, 63, 76, 62, 77, 105 };
            for (int i = 0; i < cheekIndices.length; i++) {
                int idx = cheekIndices[i];
                landmarks[idx] = CommonUtils.subtractPoints(landmarks[idx], offset);
            }
            float lerpRatio = CommonUtils.inverseLerpClamped(0.8f, 0.4f, rightWidth / (leftWidth + rightWidth));
            if (shiftIntensities[1] > 0) {
                offset = CommonUtils.scalePoint(offset, lerpRatio);
            }
            for (int i = 0; i < 5; i++) {
                rightBrowPoints[i] = CommonUtils.subtractPoints(rightBrowPoints[i], offset);
            }
        }
    }
}
