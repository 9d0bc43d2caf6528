/*
 * Builds a textured triangle mesh that shifts parts of an image around facial landmarks according
 * to pitch, yaw and roll. prepareMesh first turns the landmark array into an ordered list of
 * pixel-space points: image corners, landmark points, three eye-mask rings, then forehead, nose,
 * cheek, jaw and mouth rows. It records their unmoved positions as texture coordinates, shifts
 * selected runs along directions taken from the landmarks, and records the shifted positions as
 * vertex coordinates. It then emits triangle indices that depend on the fixed position of every
 * point in that list, and fills the inherited vertex, texture and index buffers. setInput must
 * supply landmarks and a size before prepareMesh runs.
 */
package scope;

import app.face.EllipseUtil;
import app.face.TextureFilter;

import dispatch.DeviceUtils;

import geometry.PointMath;

import android.graphics.PointF;
import android.util.Size;
import android.util.SizeF;

import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FaceMeshPainter extends TextureFilter {

    /**
     * The three angles are stored in -1..1 by setRotation; prepareMesh skips each one whose
     * magnitude is below 0.001.
     */
    public float roll;

    public float pitch;

    public float yaw;

    /**
     * prepareMesh reads landmark indices up to 95 from this array through FaceMeshUtils.getPoint.
     */
    public float[] landmarks;

    /**
     * Pixel size used to normalise every point; a zero width or height would give infinite or NaN
     * coordinates.
     */
    public Size imageSize;

    /**
     * The order of additions to mesh must be kept, because the index tables and shift loops
     * address points by position. Corners sit at 0–3 and landmarks 33–42 at 4–13. The three rings
     * sit at 14–50, 51–87 and 88–124, and the face rows start at 125.
     */
    @Override
    public final void prepareMesh() {
        float[] landmarks = this.landmarks;
        float pitch = this.pitch;
        float yaw = this.yaw;
        float roll = this.roll;
        Size imageSize = this.imageSize;
        // landmarks.length / 2 is only an initial capacity; the list grows as points are added.
        List<PointF> mesh = new ArrayList(landmarks.length / 2);

        // The four image corners become two triangles spanning the full frame.
        mesh.add(new PointF(0F, 0F));
        mesh.add(new PointF(imageSize.getWidth(), 0F));
        mesh.add(new PointF(0F, imageSize.getHeight()));
        mesh.add(new PointF(imageSize.getWidth(), imageSize.getHeight()));

        PointF leftEyeSocketLeft = FaceMeshUtils.getPoint(0, landmarks);
        PointF leftEyeSocketRight = FaceMeshUtils.getPoint(32, landmarks);
        PointF leftEyeCenter = FaceMeshUtils.getPoint(33, landmarks);
        PointF rightEyeSocketRight = FaceMeshUtils.getPoint(42, landmarks);
        PointF noseBottomCenter = FaceMeshUtils.getPoint(16, landmarks);

        float eyeWidth = PointMath.distance(leftEyeSocketLeft, leftEyeSocketRight);
        float eyeRawHeight = PointMath.distanceToLine(noseBottomCenter, leftEyeSocketLeft, leftEyeSocketRight);

        // Margins of 5% of the landmark 0–32 span, and of landmark 16's distance to that line,
        // widen the eye mask box.
        float eyeWidthDelta = eyeWidth * 0.05F;
        float eyeHeightDelta = eyeRawHeight * 0.05F;

        float eyeYOffset = leftEyeCenter.y + eyeHeightDelta;
        PointF leftEyeMaskLeft = new PointF(Math.min(leftEyeSocketLeft.x, (leftEyeCenter.x - eyeWidthDelta)), Math.min(leftEyeSocketLeft.y, eyeYOffset));
        PointF rightEyeMaskRight = new PointF((Math.max(leftEyeSocketRight.x, (rightEyeSocketRight.x + eyeWidthDelta))), Math.min(leftEyeSocketRight.y, (rightEyeSocketRight.y + eyeHeightDelta)));
        // Height-to-width ratio of the box, scaled by 0.9; for example, a raw height of 20 over a
        // width of 60 gives 0.3.
        float eyeHeight = eyeRawHeight * 0.9F / eyeWidth;

        // Three nested outlines with growing scales: widths 1.01, 1.15 and 1.26, and heights 0.9,
        // 1.11 and 1.62 times the ratio. The index tables treat each outline as a 37-point run.
        List<PointF> leftSideEyeMaskPoints = FaceMeshUtils.prepareEyeMaskPoints(leftEyeMaskLeft, rightEyeMaskRight, new SizeF(1.01F, (0.9F * eyeHeight)));
        List<PointF> leftEyeMaskPoints = FaceMeshUtils.prepareEyeMaskPoints(leftEyeMaskLeft, rightEyeMaskRight, new SizeF(1.15F, (1.11F * eyeHeight)));
        List<PointF> rightEyeMaskPoints = FaceMeshUtils.prepareEyeMaskPoints(leftEyeMaskLeft, rightEyeMaskRight, new SizeF(1.26F, (1.62F * eyeHeight)));

        // Landmarks 33 through 42 become points 4 to 13, the fan centres for the innermost ring.
        for (int i = 33; i <= 42; i++) {
            mesh.add(FaceMeshUtils.getPoint(i, landmarks));
        }
        mesh.addAll(leftSideEyeMaskPoints);
        mesh.addAll(leftEyeMaskPoints);
        mesh.addAll(rightEyeMaskPoints);

        PointF leftSideHairlineTop = FaceMeshUtils.getPoint(2, landmarks);
        PointF noseBottomLeft = FaceMeshUtils.getPoint(44, landmarks);
        PointF noseCenter = FaceMeshUtils.getPoint(30, landmarks);
        PointF foreheadExLeft = PointMath.lerp(leftSideHairlineTop, -0.2F, noseBottomLeft);
        PointF foreheadMidLeft = PointMath.lerp(leftSideHairlineTop, 0.33F, noseBottomLeft);
        PointF foreheadMidRight = PointMath.lerp(leftSideHairlineTop, 0.66F, noseBottomLeft);
        PointF foreheadExRight = PointMath.lerp(noseCenter, -0.2F, noseBottomLeft);
        PointF foreheadMidRightAlt = PointMath.lerp(noseCenter, 0.33F, noseBottomLeft);
        PointF foreheadMidLeftAlt = PointMath.lerp(noseCenter, 0.66F, noseBottomLeft);

        // Offsets 0–8 from 125 (indices 125–133) form the first row of the first strip built from
        // facePartList.
        mesh.add(foreheadExLeft);
        mesh.add(leftSideHairlineTop);
        mesh.add(foreheadMidLeft);
        mesh.add(foreheadMidRight);
        mesh.add(noseBottomLeft);
        mesh.add(foreheadMidLeftAlt);
        mesh.add(foreheadMidRightAlt);
        mesh.add(noseCenter);
        mesh.add(foreheadExRight);

        PointF ring1LeftTop = FaceMeshUtils.getPoint(5, landmarks);
        PointF ring1RightTop = FaceMeshUtils.getPoint(82, landmarks);
        PointF noseLeft = FaceMeshUtils.getPoint(46, landmarks);
        PointF noseRight = FaceMeshUtils.getPoint(83, landmarks);
        PointF ring2LeftTop = FaceMeshUtils.getPoint(27, landmarks);
        PointF noseTop = FaceMeshUtils.getPoint(4, landmarks);
        PointF noseTopRight = FaceMeshUtils.getPoint(28, landmarks);

        PointF ringLeft = PointMath.lerp(ring1LeftTop, 0.8F, noseTop);
        PointF ringRight = PointMath.lerp(ring2LeftTop, 0.8F, noseTopRight);
        PointF ring3LeftTop = PointMath.lerp(ringLeft, -0.2F, noseLeft);
        PointF ring3RightTop = PointMath.lerp(ringLeft, 0.5F, ring1RightTop);
        PointF ring4LeftTop = PointMath.lerp(ringRight, -0.2F, noseLeft);
        PointF ring4RightTop = PointMath.lerp(ringRight, 0.5F, noseRight);

        // Offsets 9–17 (indices 134–142) form the second row of that strip.
        mesh.add(ring3LeftTop);
        mesh.add(ringLeft);
        mesh.add(ring3RightTop);
        mesh.add(ring1RightTop);
        mesh.add(noseLeft);
        mesh.add(noseRight);
        mesh.add(ring4RightTop);
        mesh.add(ringRight);
        mesh.add(ring4LeftTop);

        PointF ring1LeftTop2 = FaceMeshUtils.getPoint(5, landmarks);
        PointF ring1RightTop2 = FaceMeshUtils.getPoint(49, landmarks);
        PointF ring2LeftTop2 = FaceMeshUtils.getPoint(27, landmarks);
        PointF noseTop2 = FaceMeshUtils.getPoint(4, landmarks);
        PointF noseTopRight2 = FaceMeshUtils.getPoint(28, landmarks);

        PointF ring5LeftTop = PointMath.lerp(ring1LeftTop2, 0.7F, noseTop2);
        PointF ring5RightTop = PointMath.lerp(ring2LeftTop2, 0.7F, noseTopRight2);
        PointF ring5UnderChinLeft = PointMath.lerp(ring5LeftTop, 0.33F, ring1RightTop2);
        PointF ring5UnderChinRight = PointMath.lerp(ring5LeftTop, 0.66F, ring1RightTop2);
        PointF ring6UnderChinLeft = PointMath.lerp(ring5RightTop, 0.33F, ring1RightTop2);
        PointF ring6UnderChinRight = PointMath.lerp(ring5RightTop, 0.66F, ring1RightTop2);

        // Offsets 18–24 (indices 143–149) serve as the second row of one strip and the first row
        // of the next.
        mesh.add(ring5LeftTop);
        mesh.add(ring5UnderChinLeft);
        mesh.add(ring5UnderChinRight);
        mesh.add(ring1RightTop2);
        mesh.add(ring6UnderChinRight);
        mesh.add(ring6UnderChinLeft);
        mesh.add(ring5RightTop);

        PointF leftCheek1 = FaceMeshUtils.getPoint(7, landmarks);
        PointF leftCheek1_2 = FaceMeshUtils.getPoint(84, landmarks);
        PointF leftCheek1_3 = FaceMeshUtils.getPoint(85, landmarks);
        PointF leftCheek1_4 = FaceMeshUtils.getPoint(86, landmarks);
        PointF rightCheek1 = FaceMeshUtils.getPoint(88, landmarks);
        PointF rightCheek1_2 = FaceMeshUtils.getPoint(89, landmarks);
        PointF rightCheek1_3 = FaceMeshUtils.getPoint(90, landmarks);
        PointF mouthCornerLeft = FaceMeshUtils.getPoint(25, landmarks);
        PointF noseRightFaceMiddle1 = FaceMeshUtils.getPoint(6, landmarks);
        PointF noseRightFaceMiddle2 = FaceMeshUtils.getPoint(26, landmarks);
        PointF mouthCornerRight = FaceMeshUtils.getPoint(49, landmarks);

        PointF leftCheek1_1 = PointMath.lerp(leftCheek1, 0.8F, noseRightFaceMiddle1);
        PointF rightCheek1_1 = PointMath.lerp(mouthCornerLeft, 0.8F, noseRightFaceMiddle2);
        // These y values move 15% toward landmark 49's y; for example, 100 with landmark 49 at 200
        // becomes 115.
        leftCheek1_2.y = leftCheek1_2.y * 0.85F + mouthCornerRight.y * 0.15F;
        leftCheek1_3.y = leftCheek1_3.y * 0.85F + mouthCornerRight.y * 0.15F;
        leftCheek1_4.y = leftCheek1_4.y * 0.85F + mouthCornerRight.y * 0.15F;
        rightCheek1.y = rightCheek1.y * 0.85F + mouthCornerRight.y * 0.15F;
        rightCheek1_2.y = rightCheek1_2.y * 0.85F + mouthCornerRight.y * 0.15F;
        rightCheek1_3.y = rightCheek1_3.y * 0.85F + mouthCornerRight.y * 0.15F;
        PointF rightCheek1_2b = PointMath.lerp(rightCheek1, 0.5F, rightCheek1_2);

        // Offsets 25–31 (indices 150–156).
        mesh.add(leftCheek1_1);
        mesh.add(leftCheek1_2);
        mesh.add(leftCheek1_3);
        mesh.add(leftCheek1_4);
        mesh.add(rightCheek1_2b);
        mesh.add(rightCheek1_3);
        mesh.add(rightCheek1_1);

        PointF leftCheek2 = FaceMeshUtils.getPoint(7, landmarks);
        PointF leftCheek2_2 = FaceMeshUtils.getPoint(95, landmarks);
        PointF leftCheek2_3 = FaceMeshUtils.getPoint(94, landmarks);
        PointF leftCheek2_4 = FaceMeshUtils.getPoint(93, landmarks);
        PointF leftCheek2_5 = FaceMeshUtils.getPoint(92, landmarks);
        PointF leftCheek2_6 = FaceMeshUtils.getPoint(91, landmarks);
        PointF cheeks1 = FaceMeshUtils.getPoint(25, landmarks);
        PointF cheeks2 = FaceMeshUtils.getPoint(12, landmarks);
        PointF cheeks3 = FaceMeshUtils.getPoint(16, landmarks);
        PointF cheeks4 = FaceMeshUtils.getPoint(20, landmarks);

        PointF leftCheek2_2b = PointMath.lerp(leftCheek2_2, 0.2F, leftCheek2);
        PointF cheeks2_2 = PointMath.lerp(leftCheek2_3, 0.1F, cheeks2);
        PointF cheeks3_2 = PointMath.lerp(leftCheek2_4, 0.1F, cheeks3);
        PointF cheeks4_2 = PointMath.lerp(leftCheek2_5, 0.1F, cheeks4);
        PointF cheeks1_2 = PointMath.lerp(leftCheek2_6, 0.2F, cheeks1);

        // Offsets 32–38 (indices 157–163); offsets 33–37 also act as fan centres for the jaw run
        // that follows.
        mesh.add(leftCheek2);
        mesh.add(leftCheek2_2b);
        mesh.add(cheeks2_2);
        mesh.add(cheeks3_2);
        mesh.add(cheeks4_2);
        mesh.add(cheeks1_2);
        mesh.add(cheeks1);

        // Landmarks 7 through 25 fill offsets 39–57 (indices 164–182), the 19-point run fanned
        // from offsets 33–37 and paired with the mouth arc.
        for (int i = 7; i <= 25; i++) {
            mesh.add(FaceMeshUtils.getPoint(i, landmarks));
        }

        PointF leftNose = FaceMeshUtils.getPoint(4, landmarks);
        PointF rightNose = FaceMeshUtils.getPoint(28, landmarks);
        PointF leftEye = FaceMeshUtils.getPoint(0, landmarks);
        PointF rightEye = FaceMeshUtils.getPoint(32, landmarks);
        PointF faceCenterEye = FaceMeshUtils.getPoint(16, landmarks);

        float noseWidth = PointMath.distance(leftNose, rightNose);
        float noseHeight = PointMath.distanceToLine(faceCenterEye, leftNose, rightNose);

        // The semi-axes are half the landmark 4–28 distance, times 1.4 and times noseHeight * 3.6
        // / noseWidth, so the vertical one equals 1.8 * noseHeight. A width of 100 and height of
        // 40 give 70 by 72.
        SizeF lipEllipseSize = new SizeF(1.4F, noseHeight * 3.6F / noseWidth);
        float lipEllipseA = PointMath.distance(leftNose, rightNose) * 0.5F * lipEllipseSize.getWidth();
        float lipEllipseB = PointMath.distance(leftNose, rightNose) * 0.5F * lipEllipseSize.getHeight();
        SizeF ellipseSize = new SizeF(lipEllipseA, lipEllipseB);
        PointF ellipseCenter = PointMath.lerp(leftNose, 0.5F, rightNose);
        // Multiplying by 180/π converts the angle, taken as radians, to degrees; the int cast
        // truncates toward zero.
        int rotation = (int) (PointMath.angle(leftEye, rightEye) * 180.0F / 3.1415927F);
        org.opencv.core.Size size = new org.opencv.core.Size(ellipseSize.getWidth(), ellipseSize.getHeight());
        ArrayList<PointF> defaultMouth = EllipseUtil.ellipsePoints(ellipseCenter, size, rotation, 0, 180, 10);
        // Appended in reverse order from offset 58; the strip and seam tables below use offsets
        // 58–76, so they assume 19 arc points.
        for (int i = defaultMouth.size() - 1; i >= 0; i--) {
            mesh.add(defaultMouth.get(i));
        }

        // Texture coordinates are taken before any rotation shift, so each vertex samples the
        // image where its point first lay, while posCoords carries the moved position.
        float[] texCoords = new float[mesh.size() * 2];
        for (int i = 0; i < mesh.size(); i++) {
            PointF point = mesh.get(i);
            texCoords[i * 2] = point.x / imageSize.getWidth();
            texCoords[i * 2 + 1] = point.y / imageSize.getHeight();
        }
        // Pitch moves the two inner rings (14–50 and 51–87) along the unit normal of the landmark
        // 0-to-32 vector; the outer ring 88–124 stays in place.
        if (!(Math.abs(pitch) < 0.001F)) {
            PointF focusCenter = FaceMeshUtils.getPoint(0, landmarks);
            PointF bottomHead = FaceMeshUtils.getPoint(32, landmarks);
            bottomHead = PointMath.subtract(bottomHead, focusCenter);
            bottomHead = PointMath.normalize(new PointF(bottomHead.y, -bottomHead.x));
            // Points 68 and 105 are the 18th entries of the middle and outer rings; a quarter of
            // their distance is the largest shift.
            float moveMax = PointMath.distance(mesh.get(68), mesh.get(105)) * 0.25F;
            int sigma = 6;
            for (int i = 0; i < 37; i++) {
                // The weight min(i, 36 - i, 6) / 6 is 0 at both ends of a ring, rises to 1 by i =
                // 6 and holds to i = 30; at i = 3 a point moves half as far.
                int val = Math.min(Math.min(i, 36 - i), sigma);
                float normalizedVal = val / (1F * sigma);
                PointF currentNode = mesh.get(14 + i);
                currentNode = PointMath.add(currentNode, PointMath.scale(bottomHead, (normalizedVal * moveMax * pitch)));
                mesh.set(14 + i, currentNode);

                currentNode = mesh.get(51 + i);
                currentNode = PointMath.add(currentNode, PointMath.scale(bottomHead, (normalizedVal * moveMax * pitch)));
                mesh.set(51 + i, currentNode);
            }
        }
        // Yaw moves offsets 10–16 and 18–57 by one shared vector, leaving offset 17 out. Its
        // normal comes from landmark 0 minus 32, the reverse of pitch's, and its length is 15% of
        // the landmark 44–46 distance times yaw.
        if (!(Math.abs(yaw) < 0.001F)) {
            PointF eyeCenter = FaceMeshUtils.getPoint(0, landmarks);
            PointF rightEyeCenter = FaceMeshUtils.getPoint(32, landmarks);
            PointF eyeCenter1 = FaceMeshUtils.getPoint(44, landmarks);
            PointF eyeCenter2 = FaceMeshUtils.getPoint(46, landmarks);

            PointF eyeDiff = PointMath.subtract(eyeCenter, rightEyeCenter);
            eyeDiff = PointMath.normalize(new PointF(eyeDiff.y, -eyeDiff.x));
            float noseDistance = PointMath.distance(eyeCenter1, eyeCenter2) * 0.15F;
            for (int i = 10; i <= 16; i++) {
                PointF currentNode = mesh.get(125 + i);
                currentNode = PointMath.add(currentNode, PointMath.scale(eyeDiff, noseDistance * yaw));
                mesh.set(125 + i, currentNode);
            }
            for (int i = 18; i <= 57; i++) {
                PointF currentNode = mesh.get(125 + i);
                currentNode = PointMath.add(currentNode, PointMath.scale(eyeDiff, noseDistance * yaw));
                mesh.set(125 + i, currentNode);
            }
        }

        // Roll uses the same normal as yaw, scaled by 15% of the landmark 49–87 distance; offsets
        // 25–39 and 57 move by that amount alone.
        if (!(Math.abs(roll) < 0.001F)) {
            PointF rollLeftEye = FaceMeshUtils.getPoint(0, landmarks);
            PointF rollRightEye = FaceMeshUtils.getPoint(32, landmarks);
            PointF leftEyebrow = FaceMeshUtils.getPoint(49, landmarks);
            PointF rightEyebrow = FaceMeshUtils.getPoint(87, landmarks);
            PointF leftEar = FaceMeshUtils.getPoint(93, landmarks);
            PointF rightEar = FaceMeshUtils.getPoint(16, landmarks);

            PointF eyeLine = PointMath.subtract(rollLeftEye, rollRightEye);
            eyeLine = PointMath.normalize(new PointF(eyeLine.y, -eyeLine.x));
            float eyebrowDistance = PointMath.distance(leftEyebrow, rightEyebrow) * 0.15F;
            float earDistance = PointMath.distance(leftEar, rightEar) * 0.1F;
            for (int i = 25; i <= 38; i++) {
                PointF currentNode = mesh.get(125 + i);
                currentNode = PointMath.add(currentNode, PointMath.scale(eyeLine, eyebrowDistance * roll));
                mesh.set(125 + i, currentNode);
            }
            PointF mouthBottom = mesh.get(125 + 39);
            mouthBottom = PointMath.add(mouthBottom, PointMath.scale(eyeLine, eyebrowDistance * roll));
            mesh.set(125 + 39, mouthBottom);
            // Inner nodes get an extra offset that peaks in the middle of the run
            for (int i = 40; i <= 56; i++) {
                // rate is 0.1 at i = 40 and i = 56 and peaks at 0.9 at i = 48, adding at most 0.09
                // of the landmark 93–16 distance.
                float rate = Math.min(i - 39, 57 - i) / 10.0F;
                PointF currentNode = mesh.get(125 + i);
                currentNode = PointMath.add(currentNode, PointMath.scale(eyeLine, (eyebrowDistance + rate * earDistance) * roll));
                mesh.set(125 + i, currentNode);
            }

            PointF mouthRight = mesh.get(125 + 57);
            mouthRight = PointMath.add(mouthRight, PointMath.scale(eyeLine, eyebrowDistance * roll));
            mesh.set(125 + 57, mouthRight);
        }

        // Same normalisation as texCoords, now applied to the shifted points.
        float[] posCoords = new float[mesh.size() * 2];
        for (int i = 0; i < mesh.size(); i++) {
            PointF point = mesh.get(i);
            posCoords[i * 2] = point.x / imageSize.getWidth();
            posCoords[i * 2 + 1] = point.y / imageSize.getHeight();
        }

        // 915 is only a starting capacity.
        List<Integer> indices = new ArrayList<>(915);

        // Two triangles over the four image corners.
        Integer[] indicesArray2 = new Integer[]{0, 1, 2, 1, 2, 3};
        indices.addAll(Arrays.asList(indicesArray2));

        // Slice boundaries on the innermost ring: centre 4 + i fans over ring points 14 + list[i]
        // to 14 + list[i + 1]. For example, centre 4 covers points 14–19 with five triangles.
        int[] list = new int[]{
            0, 5, 8,
            11, 15, 17,
            20, 23, 27,
            30, 36
        };
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < list[i + 1] - list[i]; j++) {
                indices.add((4 + i));
                indices.add((14 + list[i] + j));
                indices.add((14 + list[i] + j + 1));
            }
            // A bridge triangle joins each centre to the next; the last centre has no neighbour,
            // so it gets none.
            if (i == 9) {
                continue;
            }
            indices.add((4 + i));
            indices.add((14 + list[i + 1]));
            indices.add((4 + i + 1));
        }
        int[] eyesBaseIndices = new int[]{14, 51, 88};
        // Each of 36 steps adds two triangles between the inner and middle rings and two between
        // the middle and outer rings, 144 triangles in all across 37-point rings.
        for (int i = 0; i < 36; i++) {
            int index = i;
            Integer[] leftQuadIndices = new Integer[]{
                (eyesBaseIndices[0] + index),
                (eyesBaseIndices[0] + index + 1),
                (eyesBaseIndices[1] + index),

                (eyesBaseIndices[0] + index + 1),
                (eyesBaseIndices[1] + index),
                (eyesBaseIndices[1] + index + 1),

                (eyesBaseIndices[1] + index),
                (eyesBaseIndices[1] + index + 1),
                (eyesBaseIndices[2] + index),

                (eyesBaseIndices[1] + index + 1),
                (eyesBaseIndices[2] + index),
                (eyesBaseIndices[2] + index + 1)
            };
            indices.addAll(Arrays.asList(leftQuadIndices));
        }

        // Each part: {first row start, second row start, row length}, offsets from index 125
        int[][] facePartList = new int[][]{
            {0, 9, 9},
            {10, 18, 7},
            {18, 25, 7},
            {25, 32, 7},
            {39, 58, 19}
        };
        // Each row pair becomes part[2] - 1 quads, each split into two triangles; the {10, 18, 7}
        // entry starts at offset 10, so offset 9 is not in its first row.
        for (int[] part : facePartList) {
            for (int i = 0; i < part[2] - 1; i++) {
                Integer indexCentre = (part[0] + i);
                indices.add(125 + indexCentre);
                indices.add(125 + part[1] + i);
                indices.add(125 + part[1] + i + 1);

                indices.add(125 + indexCentre);
                indices.add(125 + part[1] + i + 1);
                indices.add(125 + indexCentre + 1);
            }
        }
        // Same fan scheme as the ring centres: centres 158–162 (offsets 33–37) fan over slices of
        // 164–182, with bridges except after the last. For example, 158 covers 164–168 with four
        // triangles.
        int[] paddingIndicesList = new int[]{0, 4, 8, 11, 15, 18};
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < paddingIndicesList[i + 1] - paddingIndicesList[i]; j++) {
                indices.add((158 + i));
                indices.add((164 + paddingIndicesList[i] + j));
                indices.add((164 + paddingIndicesList[i] + j + 1));
            }
            if (i == 4) {
                continue;
            }
            indices.add((158 + i));
            indices.add((164 + paddingIndicesList[i + 1]));
            indices.add((158 + i + 1));
        }

        // Four seam triangles, given as offsets from 125, join rows whose strips share no edges:
        // offsets 58, 9, 10 and 39 at one end, and 76, 57, 16 and 17 at the other.
        int[] indicesArray3 = new int[]{
            58, 9, 39,
            9, 10, 39,

            76, 57, 17,
            57, 16, 17
        };
        for (int i : indicesArray3) {
            indices.add((125 + i));
        }

        // The largest index is 201 (125 + 76), well within short range.
        short[] indicesArray = new short[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            indicesArray[i] = (short) (int) indices.get(i);
        }

        // Both coordinate arrays go through the same DeviceUtils conversion, and the indices are
        // wrapped as shorts.
        vertexBuffer = DeviceUtils.toTexCoordBuffer(posCoords);
        texCoordBuffer = DeviceUtils.toTexCoordBuffer(texCoords);
        indexBuffer = ShortBuffer.wrap(indicesArray);
    }

    /**
     * Maps each input from 0..1 to -1..1: 0 gives -1, 0.5 gives 0 and 1 gives 1. prepareMesh reads
     * the results on its next call.
     */
    public final void setRotation(float pitch, float yaw, float roll) {
        this.pitch = pitch * 2F - 1F;
        this.yaw = yaw * 2F - 1F;
        this.roll = roll * 2F - 1F;
    }

    /**
     * Stores the given references as they are; prepareMesh reads both, so this call must come
     * first.
     */
    public final void setInput(float[] landmarks, Size imageSize) {
        if (imageSize.getWidth() > 0) {
            imageSize.getHeight();
        }
        this.landmarks = landmarks;
        this.imageSize = imageSize;
    }

    /**
     * Uses a 1e-6 threshold, smaller than prepareMesh's 0.001, so a magnitude of 0.0005 reports
     * true while prepareMesh leaves that axis unshifted.
     */
    public final boolean hasRotation() {
        return Math.abs(pitch) >= 1e-06 || Math.abs(yaw) >= 1e-06 || Math.abs(roll) >= 1e-06;
    }
}
