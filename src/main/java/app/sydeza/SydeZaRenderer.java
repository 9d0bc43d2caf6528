/*
 * Turns landmark points into uniform arrays and draws one quad pass with them. computeLandmarks
 * reads points 3, 4, 5, 6, 11, 12, 13 and 14, scales them by width and height, and writes brow,
 * chin, cheek, eye, pupil and jaw parameters into the shape arrays. drawFrame then uploads those
 * arrays and intensities to the program whose id, attribute and uniform locations are held in the
 * fields. Neither method allocates the arrays or links the program, so callers must size and fill
 * those first and set width and height before computeLandmarks.
 */
package app.sydeza;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import app.gl6.GlTexture;

import app.gl2.GlBuffers;

import dispatch.DeviceUtils;

import geometry.PointMath;

import geometry2.GeometryUtils;

public final class SydeZaRenderer {

    /**
     * Used both to scale landmarks in pointAt and as the resolution uniform in drawFrame.
     */
    public int width;
    public int height;
    public float[] brow1Shape;
    public float[] brow2Shape;
    public float browIntensity;
    public float[] leftEyeShape;
    public float[] rightEyeShape;
    public float eyeIntensity;
    public float[] pupil1Shape;
    public float[] pupil2Shape;
    public float pupilIntensity;
    public float[] jawShape;
    public float[] cheekPoints;
    public float[] cheekParams;
    public float[] cheekRadius;
    public float cheekIntensity;
    public float[] chinPoints;
    public float[] chinParams;
    /**
     * Optional: when null, drawFrame leaves texture unit 1 and the freeze sampler unset.
     */
    public GlTexture freezeTexture;
    public int programId;
    public int positionAttrib;
    public int texCoordAttrib;
    public int posMatrixLoc;
    public int texMatrixLoc;
    public int inputTextureLoc;
    public int resolutionLoc;
    public int brow1Loc;
    public int brow2Loc;
    public int browIntensityLoc;
    public int chinPointsLoc;
    public int chinParamsLoc;
    public int chinIntensityLoc;
    public int cheekPointsLoc;
    public int cheekParamsLoc;
    public int cheekRadiusLoc;
    public int cheekIntensityLoc;
    public int leftEyeLoc;
    public int rightEyeLoc;
    public int eyeIntensityLoc;
    public int pupil1Loc;
    public int pupil2Loc;
    public int pupilIntensityLoc;
    public int jawLoc;
    public int jawIntensityLoc;
    public int freezeTextureLoc;

    /**
     * Linear interpolation from start (t = 0) to end (t = 1); t outside that range extrapolates.
     * For example, start (0, 0), end (10, 0) and t = -0.2 give (-2, 0), beyond start on the side
     * away from end. Several calls below use negative t this way.
     */
    public static PointF lerpPoint(PointF start, float t, PointF end) {
        float x = start.x * (1.0f - t) + t * end.x;
        float y = start.y * (1.0f - t) + t * end.y;
        PointF result = new PointF(x, y);
        return result;
    }

    // Landmarks are stored as normalized (x, y) pairs; scale them to the output size.
    public final PointF pointAt(int i, float[] points) {
        // Point i is the pair at 2i and 2i+1, so the highest index used here, 14, needs at least
        // 30 floats. x scales by width and y by height; (0.5, 0.25) at 400 by 800 becomes (200,
        // 200).
        int idx = i * 2;
        float px = points[idx] * this.width;
        float py = points[idx + 1] * this.height;
        return new PointF(px, py);
    }

    public final void drawFrame(int inputTextureId) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // The target is cleared to fully transparent black.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Requires programId and every attribute and uniform location field to come from the
        // linked program, and every shape array to be non-null. Each array's length is passed as
        // the uniform element count.
        GLES20.glUseProgram(programId);
        GLES20.glUniform2f(resolutionLoc, width, height);

        GLES20.glUniform1fv(brow1Loc, brow1Shape.length, brow1Shape, 0);
        GLES20.glUniform1fv(brow2Loc, brow2Shape.length, brow2Shape, 0);
        GLES20.glUniform1f(browIntensityLoc, browIntensity);
        GLES20.glUniform1fv(cheekPointsLoc, cheekPoints.length, cheekPoints, 0);
        GLES20.glUniform1fv(cheekParamsLoc, cheekParams.length, cheekParams, 0);
        GLES20.glUniform1fv(cheekRadiusLoc, cheekRadius.length, cheekRadius, 0);
        GLES20.glUniform1f(cheekIntensityLoc, cheekIntensity);
        GLES20.glUniform1fv(chinPointsLoc, chinPoints.length, chinPoints, 0);
        GLES20.glUniform1fv(chinParamsLoc, chinParams.length, chinParams, 0);
        // The chin and jaw intensity uniforms are always sent as 0 here, while brow, cheek, eye
        // and pupil intensities come from the fields.
        GLES20.glUniform1f(chinIntensityLoc, 0.0f);
        GLES20.glUniform1fv(leftEyeLoc, leftEyeShape.length, leftEyeShape, 0);
        GLES20.glUniform1fv(rightEyeLoc, rightEyeShape.length, rightEyeShape, 0);
        GLES20.glUniform1f(eyeIntensityLoc, eyeIntensity);
        GLES20.glUniform1fv(pupil1Loc, pupil1Shape.length, pupil1Shape, 0);
        GLES20.glUniform1fv(pupil2Loc, pupil2Shape.length, pupil2Shape, 0);
        GLES20.glUniform1f(pupilIntensityLoc, pupilIntensity);
        GLES20.glUniform1fv(jawLoc, jawShape.length, jawShape, 0);
        GLES20.glUniform1f(jawIntensityLoc, 0.0f);
        // One identity matrix serves both the position and texture transforms, so the quad and its
        // coordinates pass through untransformed.
        float[] matrix = GlBuffers.identityMatrix;
        GLES20.glUniformMatrix4fv(posMatrixLoc, 1, false, matrix, 0);
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, matrix, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(inputTextureLoc, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId);
        // Unit 0 samples the input with nearest filtering and edge clamping, while the freeze
        // texture below uses linear filtering on unit 1.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);

        if (freezeTexture != null) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glUniform1i(freezeTextureLoc, 1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, freezeTexture.textureId);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);
        }

        GLES20.glEnableVertexAttribArray(positionAttrib);
        GLES20.glEnableVertexAttribArray(texCoordAttrib);
        // A stride of 8 bytes is two floats per vertex, and the four vertices drawn as a triangle
        // strip make the quad from GlBuffers.
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 8, GlBuffers.vertexBuffer);
        GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 8, GlBuffers.texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(texCoordAttrib);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);

        // Reads the GL error flag once after the draw and logs its numeric code under the class
        // name; nothing is retried.
        int err = GLES20.glGetError();
        if (err != 0) {
            Log.e(SydeZaRenderer.class.getSimpleName(), err + "");
        }
    }

    /**
     * Writes fixed slots only: brow arrays 0-2, chinPoints 0-1, chinParams 0-2, cheekPoints and
     * cheekParams 0-5, cheekRadius 0-2, leftEyeShape 0-7, rightEyeShape 0-1, pupil arrays 0-4 and
     * jawShape 0-3. Shorter arrays throw ArrayIndexOutOfBoundsException.
     */
    public final void computeLandmarks(float[] landmarks) {
        PointF p0 = pointAt(6, landmarks);
        PointF p1 = pointAt(5, landmarks);
        PointF p2 = pointAt(12, landmarks);
        PointF p3 = pointAt(11, landmarks);

        // q0 and q1 come from GeometryUtils.extendPoint with factor 0.45 applied to the pairs 6,12
        // and 5,11. r0 and r1 are the difference vectors of the pairs 6,5 and 12,11.
        PointF q0 = GeometryUtils.extendPoint(p0, 0.45f, p2);
        PointF q1 = GeometryUtils.extendPoint(p1, 0.45f, p3);

        PointF r0 = GeometryUtils.subtract(p1, p0);
        PointF r1 = GeometryUtils.subtract(p3, p2);

        // The angle stays 0 when either difference vector has zero length, so normalize is never
        // given a zero vector.
        float angle = 0.0f;
        float dot0 = GeometryUtils.dot(r0, r0);
        if (dot0 > 0.0f) {
            float dot1 = GeometryUtils.dot(r1, r1);
            if (dot1 > 0.0f) {
                PointF n0 = GeometryUtils.normalize(r0);
                PointF n1 = GeometryUtils.normalize(r1);
                float dotProduct = GeometryUtils.dot(n0, n1);
                angle = (float) Math.acos(dotProduct);
            }
        }
        // Taking min(pi - angle, angle) ignores which way each vector points and gives a value
        // from 0 to pi/2; for example, 2.9 rad becomes about 0.24.
        float minAngle = Math.min((float) (Math.PI - angle), angle);

        // Compares how far extendPoint moved point 6 with how far it moved point 5.
        boolean flag = GeometryUtils.distance(p0, q0) > GeometryUtils.distance(p1, q1);
        float angle2;
        if (flag) {
            angle2 = minAngle * 1.2f;
        } else {
            angle2 = -minAngle * 0.8f;
        }
        float angle3;
        if (flag) {
            angle3 = minAngle * 0.8f;
        } else {
            angle3 = -minAngle * 1.2f;
        }

        // The flag decides which side gets the larger outward push. With minAngle 0.1, true gives
        // lerp factors -0.32 for c0 and -0.12 for c1, and false gives -0.12 and -0.32. At minAngle
        // 0 both are -0.2, which places each point 20% beyond q0 or q1.
        PointF c0 = lerpPoint(q0, -0.2f - angle2, q1);
        PointF c1 = lerpPoint(q1, -0.2f + angle3, q0);

        // headMid lies 20% of the way from the midpoint of points 6 and 5 toward the midpoint of
        // c0 and c1. Each brow centre is then halfway between its c point and headMid.
        PointF headMid1 = lerpPoint(p0, 0.5f, p1);
        PointF headMid2 = lerpPoint(c0, 0.5f, c1);
        PointF headMid = lerpPoint(headMid1, 0.2f, headMid2);

        PointF browL = lerpPoint(c0, 0.5f, headMid);
        PointF browR = lerpPoint(c1, 0.5f, headMid);

        // Both brows start from 65% of the distance between their centres, split by browTilt =
        // minAngle / 4. For example, minAngle 0.2 gives 0.95 and 1.05 times that width, so brow1
        // gets the smaller share whenever minAngle is positive.
        float browWidth = DeviceUtils.pointDistance(browL, browR) * 0.65f;
        float browTilt = minAngle * 0.25f;

        brow1Shape[0] = browL.x;
        brow1Shape[1] = browL.y;
        brow1Shape[2] = browWidth * (1.0f - browTilt);
        brow2Shape[0] = browR.x;
        brow2Shape[1] = browR.y;
        brow2Shape[2] = browWidth * (1.0f + browTilt);

        // The chin centre sits 5% of the way from the midpoint of points 12 and 11 toward the
        // midpoint of points 14 and 13.
        PointF chinP0 = pointAt(12, landmarks);
        PointF chinP1 = pointAt(11, landmarks);
        PointF chinP2 = pointAt(14, landmarks);
        PointF chinP3 = pointAt(13, landmarks);

        PointF chinMid0 = lerpPoint(chinP0, 0.5f, chinP1);
        PointF chinMid1 = lerpPoint(chinP2, 0.5f, chinP3);
        PointF chinCenter = lerpPoint(chinMid0, 0.05f, chinMid1);

        // Width is the horizontal gap between points 11 and 12, and chinAngle is the 12-to-11
        // direction from atan2 in radians. Height is 0.75 of the signed y gap from the centre to
        // the second midpoint, so it is negative when that midpoint has the larger y; midpoint y
        // values 100 and 200 give centre 105 and height -71.25.
        float chinWidth = Math.abs(chinP1.x - chinP0.x) * 1.0f;
        float chinHeight = (chinCenter.y - chinMid1.y) * 0.75f;
        float chinAngle = (float) Math.atan2(chinP1.y - chinP0.y, chinP1.x - chinP0.x);

        chinPoints[0] = chinCenter.x;
        chinPoints[1] = chinCenter.y;
        chinParams[0] = chinWidth;
        chinParams[1] = chinHeight;
        chinParams[2] = chinAngle;

        PointF cheekA = pointAt(6, landmarks);
        PointF cheekB = pointAt(5, landmarks);
        PointF cheekC = pointAt(4, landmarks);
        PointF cheekD = pointAt(3, landmarks);

        // First cheek: one point 48% from point 6 toward 5, another 45% from 6 toward 4. The
        // centre lies a quarter of the way from the second toward the first.
        PointF cheekMid1 = lerpPoint(cheekA, 0.48f, cheekB);
        PointF cheekMid2a = lerpPoint(cheekA, 0.45f, cheekC);
        PointF cheekMid2b = lerpPoint(cheekMid2a, 0.25f, cheekMid1);
        // The radius is 85% of the centre's distance to the nearer of cheekMid1 and point 6.
        float cheekDist1 = Math.min(
                DeviceUtils.pointDistance(cheekMid2b, cheekMid1),
                DeviceUtils.pointDistance(cheekMid2b, cheekA)
        );
        float cheekScale1 = cheekDist1 * 0.85f;
        PointF cheekDir1 = new PointF(cheekMid1.x - cheekMid2b.x, cheekMid1.y - cheekMid2b.y);
        // Math.min caps each direction component only from above, at the radius; negative
        // components pass through unchanged. For example, (30, -50) with radius 20 becomes (20,
        // -50), and the 0.16 factor turns that into the offset (3.2, -8).
        cheekDir1.x = Math.min(cheekDir1.x, cheekScale1);
        cheekDir1.y = Math.min(cheekDir1.y, cheekScale1);
        PointF cheekOffset1 = new PointF(cheekDir1.x * 0.16f, cheekDir1.y * 0.16f);

        cheekPoints[0] = cheekMid2b.x;
        cheekPoints[1] = cheekMid2b.y;
        cheekParams[0] = cheekOffset1.x;
        cheekParams[1] = cheekOffset1.y;
        cheekRadius[0] = cheekScale1;

        // The second cheek repeats the first with points 5, 6 and 3 in place of 6, 5 and 4,
        // filling slots 2-3 and radius slot 1.
        PointF cheekMid2 = lerpPoint(cheekB, 0.48f, cheekA);
        PointF cheekMid3a = lerpPoint(cheekB, 0.45f, cheekD);
        PointF cheekMid3b = lerpPoint(cheekMid3a, 0.25f, cheekMid2);
        float cheekDistance = Math.min(
                DeviceUtils.pointDistance(cheekMid3b, cheekMid2),
                DeviceUtils.pointDistance(cheekMid3b, cheekB)
        );
        float cheekScale2 = cheekDistance * 0.85f;
        PointF cheekDir2 = new PointF(cheekMid2.x - cheekMid3b.x, cheekMid2.y - cheekMid3b.y);
        cheekDir2.x = Math.min(cheekDir2.x, cheekScale2);
        cheekDir2.y = Math.min(cheekDir2.y, cheekScale2);
        PointF cheekOffset2 = new PointF(cheekDir2.x * 0.16f, cheekDir2.y * 0.16f);

        cheekPoints[2] = cheekMid3b.x;
        cheekPoints[3] = cheekMid3b.y;
        cheekParams[2] = cheekOffset2.x;
        cheekParams[3] = cheekOffset2.y;
        cheekRadius[1] = cheekScale2;

        // The third cheek entry sits midway between points 6 and 5 and averages the two offsets
        // and radii already written, so it must come after them.
        PointF cheekPoint = lerpPoint(cheekA, 0.5f, cheekB);
        cheekPoints[4] = cheekPoint.x;
        cheekPoints[5] = cheekPoint.y;
        cheekParams[4] = (cheekParams[0] + cheekParams[2]) / 2.0f;
        cheekParams[5] = (cheekParams[1] + cheekParams[3]) / 2.0f;
        cheekRadius[2] = (cheekRadius[0] + cheekRadius[1]) / 2.0f;

        PointF leftEyeP0 = pointAt(6, landmarks);
        PointF leftEyeP1 = pointAt(5, landmarks);
        float eyeDistance = PointMath.distance(leftEyeP0, leftEyeP1);
        float eyeAngle = (float) Math.atan2(leftEyeP1.y - leftEyeP0.y, leftEyeP1.x - leftEyeP0.x);

        // Eye centres start 23.4% beyond point 6 and beyond point 5 along the line joining them.
        // Both then move by 0.093 of that distance along (-sin, cos) of eyeAngle, the line's
        // direction turned a quarter turn; for a line along +x, that move is in +y.
        PointF leftEye = PointMath.lerp(leftEyeP0, -0.234f, leftEyeP1);
        PointF rightEye = PointMath.lerp(leftEyeP1, -0.234f, leftEyeP0);
        leftEye.x = (float) ((double) leftEye.x - Math.sin(eyeAngle) * (double) (eyeDistance * 0.093f));
        leftEye.y = (float) ((double) leftEye.y + Math.cos(eyeAngle) * (double) (eyeDistance * 0.093f));
        rightEye.x = (float) ((double) rightEye.x - Math.sin(eyeAngle) * (double) (eyeDistance * 0.093f));
        rightEye.y = (float) ((double) rightEye.y + Math.cos(eyeAngle) * (double) (eyeDistance * 0.093f));

        // Eye sizes are fractions of the distance d between points 6 and 5. For d = 100, slots 2
        // to 6 become 34.82, 70.38, 95.36, 56.24 and 4.8, and slot 7 holds the angle. Slots 2+3
        // always sum to twice eyeSpread, and slots 4+5 to twice eyeHeight.
        float eyeSpread = eyeDistance * 0.263f * 2.0f;
        float eyeHeight = eyeDistance * 0.379f * 2.0f;
        float eyeOffsetX = eyeSpread * 0.331f * 2.0f;
        float eyeOffsetY = eyeHeight * 0.629f * 2.0f;

        leftEyeShape[0] = leftEye.x;
        leftEyeShape[1] = leftEye.y;
        leftEyeShape[2] = eyeOffsetX;
        leftEyeShape[3] = eyeSpread * 2.0f - eyeOffsetX;
        leftEyeShape[4] = eyeOffsetY;
        leftEyeShape[5] = eyeHeight * 2.0f - eyeOffsetY;
        leftEyeShape[6] = eyeDistance * 0.6f * 0.08f;
        leftEyeShape[7] = eyeAngle;

        rightEyeShape[0] = rightEye.x;
        rightEyeShape[1] = rightEye.y;
        PointF eyeOrderP0 = pointAt(6, landmarks);
        PointF eyeOrderP1 = pointAt(5, landmarks);
        PointF eyeOrderP2 = pointAt(12, landmarks);
        // When GeometryUtils.orientation of points 12, 6 and 5 is positive, points 6 and 5 trade
        // roles, which turns eyeRotation by pi and swaps the start point each pupil uses.
        boolean swapEyes = GeometryUtils.orientation(eyeOrderP2, eyeOrderP0, eyeOrderP1) > 0;
        if (swapEyes) {
            PointF temp = eyeOrderP1;
            eyeOrderP1 = eyeOrderP0;
            eyeOrderP0 = temp;
        }
        // eyeRotation is the direction from eyeOrderP1 to eyeOrderP0. pupilBase is 0.3605 of their
        // distance, for example 36.05 for a distance of 100.
        float eyeRotation = (float) Math.atan2(eyeOrderP0.y - eyeOrderP1.y, eyeOrderP0.x - eyeOrderP1.x);
        float pupilBase = PointMath.distance(eyeOrderP1, eyeOrderP0) * 0.721f * 0.5f;

        // Each pupil starts 9.2% beyond one of the two points and moves 0.278 of pupilBase at an
        // angle offset from eyeRotation by a fixed constant. The stored point is 99.4% of the way
        // to that moved point.
        PointF pupilStart = PointMath.lerp(eyeOrderP1, -0.092f, eyeOrderP0);
        PointF pupil1 = PointMath.moveByAngle(pupilStart, (float) ((double) eyeRotation - 1.6399114116127436), pupilBase * 0.278f);
        PointF dir1 = PointMath.direction(pupil1, pupilStart);
        PointF pupil1Point = PointMath.lerp(pupilStart, 0.994f, pupil1);

        pupil1Shape[0] = pupil1Point.x;
        pupil1Shape[1] = pupil1Point.y;
        pupil1Shape[2] = dir1.x;
        pupil1Shape[3] = dir1.y;
        pupil1Shape[4] = pupilBase;

        PointF pupilStart2 = PointMath.lerp(eyeOrderP0, -0.092f, eyeOrderP1);
        // Subtracting pi and adding the same constant mirrors the first pupil's move across the
        // perpendicular bisector of the two points.
        PointF pupil2 = PointMath.moveByAngle(pupilStart2, (float) ((double) eyeRotation - 3.141592653589793 + 1.6399114116127436), pupilBase * 0.278f);
        PointF dir2 = PointMath.direction(pupil2, pupilStart2);
        PointF pupil2Point = PointMath.lerp(pupilStart2, 0.994f, pupil2);

        pupil2Shape[0] = pupil2Point.x;
        pupil2Shape[1] = pupil2Point.y;
        pupil2Shape[2] = dir2.x;
        pupil2Shape[3] = dir2.y;
        pupil2Shape[4] = pupilBase;

        PointF mouthA = pointAt(6, landmarks);
        PointF mouthB = pointAt(5, landmarks);
        PointF mouthC = pointAt(12, landmarks);
        PointF mouthD = pointAt(11, landmarks);

        // The jaw point lies 19.1% of the way from the midpoint of points 12 and 11 toward that of
        // 6 and 5. Jaw width is 0.768 times the 12-11 distance, and slot 3 is 0.196 of the width:
        // 76.8 and about 15.05 for a distance of 100.
        PointF mouthLeft = PointMath.lerp(mouthC, 0.5f, mouthD);
        PointF mouthRight = PointMath.lerp(mouthA, 0.5f, mouthB);
        PointF mouthPoint = PointMath.lerp(mouthLeft, 0.191f, mouthRight);
        float jawWidth = PointMath.distance(mouthC, mouthD) * 2.0f * 0.384f;

        jawShape[0] = mouthPoint.x;
        jawShape[1] = mouthPoint.y;
        jawShape[2] = jawWidth;
        jawShape[3] = jawWidth * 0.196f;
    }
}
