/*
 * Warps the area around both eyes through a 96-vertex mesh built from face landmarks. setLandmarks
 * copies 280 points and shifts five landmarks on each side. prepareMesh, called from
 * TextureFilter.drawTexture, then lays out the frame corners, one 22-point contour per eye and two
 * offset rings per eye. Texture coordinates come from the unmoved mesh. Vertex positions come from
 * the same mesh after each contour and its first ring are pulled toward the outer ring, so only
 * triangles touching the moved points stretch. setLandmarks must run before prepareMesh, which
 * reads frameSize and the landmarks.
 */
package app.face;

import android.graphics.PointF;
import android.util.Log;
import android.util.Size;

import java.nio.IntBuffer;
import java.util.ArrayList;

import dispatch.DeviceUtils;
import geometry2.GeometryUtils;

public final class EyeMuscleFilter extends TextureFilter {
    /**
     * Triangle list over the vertex order built in prepareMesh, using indices 0 to 95. The first
     * six entries cover the four frame corners as two triangles, so the whole frame is drawn
     * unwarped before the eye triangles are drawn over it.
     */
    public static final int[] triangleIndices = {0, 1, 2, 1, 2, 3, 4, 5, 25, 5, 6, 25, 6, 25, 24, 6, 7, 24, 7, 24, 23, 7, 8, 23, 8, 23, 22, 8, 9, 22, 9, 22, 21, 9, 10, 21, 10, 21, 20, 10, 11, 20, 11, 20, 19, 11, 12, 19, 12, 19, 18, 12, 13, 18, 13, 18, 17, 13, 14, 17, 14, 17, 16, 14, 15, 16, 4, 5, 26, 5, 26, 27, 5, 6, 27, 6, 27, 28, 6, 7, 28, 7, 28, 29, 7, 8, 29, 8, 29, 30, 8, 9, 30, 9, 30, 31, 9, 10, 31, 10, 31, 32, 10, 11, 32, 11, 32, 33, 11, 12, 33, 12, 33, 34, 12, 13, 34, 13, 34, 35, 13, 14, 35, 14, 35, 36, 14, 15, 36, 15, 36, 37, 26, 27, 38, 27, 38, 39, 27, 28, 39, 28, 39, 40, 28, 29, 40, 29, 40, 41, 29, 30, 41, 30, 41, 42, 30, 31, 42, 31, 42, 43, 31, 32, 43, 32, 43, 44, 32, 33, 44, 33, 44, 45, 33, 34, 45, 34, 45, 46, 34, 35, 46, 35, 46, 47, 35, 36, 47, 36, 47, 48, 36, 37, 48, 37, 48, 49, 50, 51, 71, 51, 52, 71, 52, 71, 70, 52, 53, 70, 53, 70, 69, 53, 54, 69, 54, 69, 68, 54, 55, 68, 55, 68, 67, 55, 56, 67, 56, 67, 66, 56, 57, 66, 57, 66, 65, 57, 58, 65, 58, 65, 64, 58, 59, 64, 59, 64, 63, 59, 60, 63, 60, 63, 62, 60, 61, 62, 50, 51, 72, 51, 72, 73, 51, 52, 73, 52, 73, 74, 52, 53, 74, 53, 74, 75, 53, 54, 75, 54, 75, 76, 54, 55, 76, 55, 76, 77, 55, 56, 77, 56, 77, 78, 56, 57, 78, 57, 78, 79, 57, 58, 79, 58, 79, 80, 58, 59, 80, 59, 80, 81, 59, 60, 81, 60, 81, 82, 60, 61, 82, 61, 82, 83, 72, 73, 84, 73, 84, 85, 73, 74, 85, 74, 85, 86, 74, 75, 86, 75, 86, 87, 75, 76, 87, 76, 87, 88, 76, 77, 88, 77, 88, 89, 77, 78, 89, 78, 89, 90, 78, 79, 90, 79, 90, 91, 79, 80, 91, 80, 91, 92, 80, 81, 92, 81, 92, 93, 81, 82, 93, 82, 93, 94, 82, 83, 94, 83, 94, 95};
    public float leftStrength;
    public float rightStrength;
    public Size frameSize;
    /**
     * Filled by setLandmarks with 280 points. prepareMesh reads only entries 53 to 76 and 132 to
     * 175.
     */
    public final PointF[] landmarks = new PointF[280];

    @Override
    public final void prepareMesh() {
        int w = this.frameSize.getWidth();
        int h = this.frameSize.getHeight();
        ArrayList arrayList = new ArrayList();
        // Vertices 0 to 3 are the frame corners.
        arrayList.add(new PointF(0.0f, 0.0f));
        arrayList.add(new PointF((float) this.frameSize.getWidth(), 0.0f));
        arrayList.add(new PointF(0.0f, (float) this.frameSize.getHeight()));
        arrayList.add(new PointF((float) this.frameSize.getWidth(), (float) this.frameSize.getHeight()));
        // Vertices 4 to 25 belong to the left eye. Landmarks 132 to 143 are copied. For 144 to
        // 153, the point is extendPoint at 0.5 between landmark i and landmark 286-i, so 144 pairs
        // with 142 and 153 pairs with 133.
        for (int i = 132; i <= 153; i++) {
            if (i > 143) {
                arrayList.add(GeometryUtils.extendPoint(this.landmarks[i], 0.5f, this.landmarks[286 - i]));
            } else {
                PointF pointF = this.landmarks[i];
                arrayList.add(new PointF(pointF.x, pointF.y));
            }
        }
        // Ring spacing is the smallest of four landmark distances. The first ring sits at half of
        // it and the second at the full value, so both offsets follow the size of the face.
        float min = Math.min(Math.min(Math.min(GeometryUtils.distance(this.landmarks[53], this.landmarks[64]), GeometryUtils.distance(this.landmarks[72], this.landmarks[65])), GeometryUtils.distance(this.landmarks[54], this.landmarks[66])), GeometryUtils.distance(this.landmarks[72], this.landmarks[73]));
        float f = min * 0.5f;
        // two rings offset along the outward normal of the left contour
        for (int i2 = 0; i2 < 12; i2++) {
            PointF p = (PointF) arrayList.get(i2 + 4);
            PointF direction;
            // The tangent is the difference of the two neighbouring contour points, taken
            // one-sided at the two ends. It is rotated by -pi/2 and normalized, so the offset
            // length does not depend on point spacing. These points become vertices 26 to 37.
            if (i2 == 0) {
                direction = GeometryUtils.subtract((PointF) arrayList.get(i2 + 5), p);
            } else if (i2 == 11) {
                direction = GeometryUtils.subtract(p, (PointF) arrayList.get(i2 + 3));
            } else {
                direction = GeometryUtils.subtract((PointF) arrayList.get(i2 + 5), (PointF) arrayList.get(i2 + 3));
            }
            arrayList.add(GeometryUtils.add(p, GeometryUtils.scale(GeometryUtils.normalize(GeometryUtils.rotate(direction, -1.5707964f)), f)));
        }
        // Vertices 38 to 49 use the same normals at distance min.
        for (int i2 = 0; i2 < 12; i2++) {
            PointF p = (PointF) arrayList.get(i2 + 4);
            arrayList.add(GeometryUtils.add(p, GeometryUtils.scale(GeometryUtils.normalize(GeometryUtils.rotate(i2 == 0 ? GeometryUtils.subtract((PointF) arrayList.get(i2 + 5), p) : i2 == 11 ? GeometryUtils.subtract(p, (PointF) arrayList.get(i2 + 3)) : GeometryUtils.subtract((PointF) arrayList.get(i2 + 5), (PointF) arrayList.get(i2 + 3)), -1.5707964f)), min)));
        }
        // Vertices 50 to 71 belong to the right eye and are built like the left. Landmark i above
        // 165 pairs with landmark 330-i.
        for (int i = 154; i <= 175; i++) {
            if (i > 165) {
                arrayList.add(GeometryUtils.extendPoint(this.landmarks[i], 0.5f, this.landmarks[330 - i]));
            } else {
                PointF pointF = this.landmarks[i];
                arrayList.add(new PointF(pointF.x, pointF.y));
            }
        }
        float min2 = Math.min(Math.min(Math.min(GeometryUtils.distance(this.landmarks[59], this.landmarks[69]), GeometryUtils.distance(this.landmarks[75], this.landmarks[70])), GeometryUtils.distance(this.landmarks[60], this.landmarks[71])), GeometryUtils.distance(this.landmarks[75], this.landmarks[76]));
        float f2 = 0.5f * min2;
        // These loops add vertices 72 to 83 and then 84 to 95. arrayList i3+49 and i3+51 are the
        // contour neighbours of vertex 50+i3, which is a copy of landmark i3+154.
        for (int i3 = 0; i3 < 12; i3++) {
            PointF p2 = this.landmarks[i3 + 154];
            PointF direction2;
            if (i3 == 0) {
                direction2 = GeometryUtils.subtract((PointF) arrayList.get(i3 + 51), p2);
            } else if (i3 == 11) {
                direction2 = GeometryUtils.subtract(p2, (PointF) arrayList.get(i3 + 49));
            } else {
                direction2 = GeometryUtils.subtract((PointF) arrayList.get(i3 + 51), (PointF) arrayList.get(i3 + 49));
            }
            arrayList.add(GeometryUtils.add(p2, GeometryUtils.scale(GeometryUtils.normalize(GeometryUtils.rotate(direction2, -1.5707964f)), f2)));
        }
        for (int i4 = 0; i4 < 12; i4++) {
            PointF p3 = this.landmarks[i4 + 154];
            arrayList.add(GeometryUtils.add(p3, GeometryUtils.scale(GeometryUtils.normalize(GeometryUtils.rotate(i4 == 0 ? GeometryUtils.subtract((PointF) arrayList.get(i4 + 51), p3) : i4 == 11 ? GeometryUtils.subtract(p3, (PointF) arrayList.get(i4 + 49)) : GeometryUtils.subtract((PointF) arrayList.get(i4 + 51), (PointF) arrayList.get(i4 + 49)), -1.5707964f)), min2)));
        }
        // Texture coordinates are taken before any point moves, so they sample the original image.
        this.texCoordBuffer = DeviceUtils.toNormalizedBuffer(arrayList, (float) w, (float) h, true);
        // For each contour point 4 to 15 and ring point 26 to 37, both points shift by the same
        // vector toward outer ring point 38 to 49, so the first ring keeps its distance from the
        // contour. The sign of leftStrength is ignored.
        if (Math.abs(this.leftStrength) > 1.0E-4f) {
            float strength3 = Math.abs(this.leftStrength) * 0.3f;
            for (int i5 = 0; i5 <= 11; i5++) {
                PointF mp = (PointF) arrayList.get(i5 + 4);
                PointF rp = (PointF) arrayList.get(i5 + 26);
                PointF ep = (PointF) arrayList.get(i5 + 38);
                // The weight is 0 at both ends and peaks in the middle. With leftStrength 1 and i5
                // 5, f3 is 5/5.5 = 0.909, its sqrt is 0.953, and times 0.3 that moves the point
                // 0.286 of the way to the outer ring. mp is read before the set, so both shifts
                // use the unmoved point.
                float f3 = (5.5f - Math.abs(((float) i5) - 5.5f)) / 5.5f;
                arrayList.set(i5 + 4, GeometryUtils.add(mp, GeometryUtils.scale(GeometryUtils.subtract(ep, mp), ((float) Math.sqrt((double) f3)) * strength3)));
                arrayList.set(i5 + 26, GeometryUtils.add(rp, GeometryUtils.scale(GeometryUtils.subtract(ep, mp), ((float) Math.sqrt((double) f3)) * strength3)));
            }
        }
        // Same shift for the right eye: vertices 50 to 61 and 72 to 83 move toward 84 to 95.
        if (Math.abs(this.rightStrength) > 1.0E-4f) {
            float strength4 = Math.abs(this.rightStrength) * 0.3f;
            for (int i6 = 0; i6 <= 11; i6++) {
                PointF mp2 = (PointF) arrayList.get(i6 + 50);
                PointF rp2 = (PointF) arrayList.get(i6 + 72);
                PointF ep2 = (PointF) arrayList.get(i6 + 84);
                float f4 = (5.5f - Math.abs(((float) i6) - 5.5f)) / 5.5f;
                arrayList.set(i6 + 50, GeometryUtils.add(mp2, GeometryUtils.scale(GeometryUtils.subtract(ep2, mp2), ((float) Math.sqrt((double) f4)) * strength4)));
                arrayList.set(i6 + 72, GeometryUtils.add(rp2, GeometryUtils.scale(GeometryUtils.subtract(ep2, mp2), ((float) Math.sqrt((double) f4)) * strength4)));
            }
        }
        // Built from the moved list, in the same order and count as the texture coordinates, so
        // triangleIndices applies to both.
        this.vertexBuffer = DeviceUtils.toNormalizedBuffer(arrayList, (float) w, (float) h, true);
        this.indexBuffer = IntBuffer.wrap(triangleIndices);
    }

    public final boolean hasEffect() {
        Log.e("eyeMuscleFilter", "hasEffect: " + this.leftStrength);
        // True when either strength is not nearly zero. prepareMesh separately skips a side whose
        // absolute strength is at most 1e-4.
        return !GeometryUtils.nearlyEquals(this.leftStrength, 0.0f) || !GeometryUtils.nearlyEquals(this.rightStrength, 0.0f);
    }

    public final void setLandmarks(float[] rawPoints, Size imageSize) {
        if (imageSize.getWidth() > 0) {
            imageSize.getHeight();
        }
        // rawPoints holds x,y pairs and needs at least 560 values. imageSize is kept as frameSize
        // for the next prepareMesh.
        this.frameSize = imageSize;
        for (int i = 0; i < 280; i++) {
            this.landmarks[i] = new PointF(rawPoints[i * 2], rawPoints[(i * 2) + 1]);
        }
        int[] leftEyebrowLower = {132, 133, 134};
        int[] leftEyebrowUpper = {132, 153, 152};
        // The shift unit is twice the distance between landmarks 137 and 138. Each lower/upper
        // pair moves along the direction lower minus upper, rotated by -pi/2, with weights 1, 2/3
        // and 1/3. So landmark 132 moves once by the full unit, 133 and 153 by two thirds, and 134
        // and 152 by one third.
        float standard = GeometryUtils.distance(this.landmarks[137], this.landmarks[138]) * 2.0f;
        for (int i2 = 0; i2 < 3; i2++) {
            PointF direction;
            // At i2 0 both arrays hold 132, so the direction comes from the next pair, 133 and
            // 153.
            if (leftEyebrowLower[i2] == leftEyebrowUpper[i2]) {
                PointF lower = this.landmarks[leftEyebrowLower[i2 + 1]];
                PointF upper = this.landmarks[leftEyebrowUpper[i2 + 1]];
                direction = new PointF(lower.x - upper.x, lower.y - upper.y);
            } else {
                PointF lower = this.landmarks[leftEyebrowLower[i2]];
                PointF upper = this.landmarks[leftEyebrowUpper[i2]];
                direction = new PointF(lower.x - upper.x, lower.y - upper.y);
            }
            float strength = ((float) (3 - i2)) / 3.0f;
            PointF offset = GeometryUtils.scale(GeometryUtils.normalize(GeometryUtils.rotate(direction, -1.5707964f)), strength * standard);
            this.landmarks[leftEyebrowLower[i2]] = GeometryUtils.add(this.landmarks[leftEyebrowLower[i2]], offset);
            if (leftEyebrowLower[i2] != leftEyebrowUpper[i2]) {
                this.landmarks[leftEyebrowUpper[i2]] = GeometryUtils.add(this.landmarks[leftEyebrowUpper[i2]], offset);
            }
        }
        // Mirror of the left side: the rotation is +pi/2 and the unit is twice the 159 to 160
        // distance. Weights rise through 1/3, 2/3 and 1, so 163 and 167 move by one third, 164 and
        // 166 by two thirds, and 165 once by the full unit.
        int[] rightEyebrowLower = {163, 164, 165};
        int[] rightEyebrowUpper = {167, 166, 165};
        float versus = GeometryUtils.distance(this.landmarks[159], this.landmarks[160]) * 2.0f;
        for (int i3 = 0; i3 < 3; i3++) {
            PointF direction2;
            // At i3 2 both arrays hold 165, so the direction reuses the previous pair, 164 and
            // 166. Those two were shifted by the same offset, so their difference is unchanged.
            if (rightEyebrowLower[i3] == rightEyebrowUpper[i3]) {
                direction2 = GeometryUtils.subtract(this.landmarks[rightEyebrowLower[i3 - 1]], this.landmarks[rightEyebrowUpper[i3 - 1]]);
            } else {
                direction2 = GeometryUtils.subtract(this.landmarks[rightEyebrowLower[i3]], this.landmarks[rightEyebrowUpper[i3]]);
            }
            float strength2 = ((float) (i3 + 1)) / 3.0f;
            PointF offset2 = GeometryUtils.scale(GeometryUtils.normalize(GeometryUtils.rotate(direction2, 1.5707964f)), strength2 * versus);
            this.landmarks[rightEyebrowLower[i3]] = GeometryUtils.add(this.landmarks[rightEyebrowLower[i3]], offset2);
            if (rightEyebrowLower[i3] != rightEyebrowUpper[i3]) {
                this.landmarks[rightEyebrowUpper[i3]] = GeometryUtils.add(this.landmarks[rightEyebrowUpper[i3]], offset2);
            }
        }
    }
}
