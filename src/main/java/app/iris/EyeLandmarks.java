/*
 * Builds two 20-point eye grids from a flat coordinate array, scaling x by scale[0] and y by
 * scale[1], then moves the first 19 points of each grid relative to point 19 with a factor of 1.2
 * (times an optional per-grid expand value). Each constructor fills both grids, stores scale and
 * only then calls prepare, because prepare reads scale. prepare derives each grid's center, mean
 * radius and rounded bounds, plus rounded, scaled bounds of two eight-landmark subsets of the
 * separate landmarks array. The static helpers return boxes as {x, y, width, height} and build
 * OpenCV contours from points.
 */
package app.iris;

import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;

import geometry2.GeometryUtils;

import app.gl6.GlTexture;

public final class EyeLandmarks {

    /**
     * Flat x,y pairs in unscaled coordinates, stored by reference: landmark k sits at [2k] and
     * [2k+1].
     */
    public final float[] landmarks;
    public final float[][] landmarksGridA;
    public final float[][] landmarksGridB;
    public final float[] scale;
    /**
     * Eight landmark indices per eye into landmarks; for example, index 52 reads landmarks[104]
     * and landmarks[105].
     */
    public final int[] leftEyeIndices = {52, 53, 72, 54, 55, 56, 73, 57};
    public final int[] rightEyeIndices = {58, 59, 75, 60, 61, 62, 76, 63};
    public float[] centerPointA;
    public float[] centerPointB;
    public float[] boundsA;
    public float[] boundsB;
    public float avgDistA;
    public float avgDistB;
    public float[] contourRectLeft;
    public float[] contourRectRight;
    public GlTexture leftCorner, leftCenter, rightCorner, rightCenter;

    /**
     * eyePoints must hold at least 80 floats: grid A takes 0..39 and grid B takes 40..79, so B
     * point 19 reads 78 and 79. expandA and expandB scale the 1.2 factor for their grid.
     */
    public EyeLandmarks(float[] points, float[] eyePoints, float[] scale, float expandA, float expandB) {
        int i = points.length;
        this.landmarks = points;
        this.landmarksGridA = new float[20][2];
        this.landmarksGridB = new float[20][2];
        for (i = 0; i < 20; ++i) {
            this.landmarksGridA[i][0] = eyePoints[i * 2] * scale[0];
            this.landmarksGridA[i][1] = eyePoints[i * 2 + 1] * scale[1];
            this.landmarksGridB[i][0] = eyePoints[i * 2 + 40] * scale[0];
            this.landmarksGridB[i][1] = eyePoints[i * 2 + 41] * scale[1];
        }
        // push the outline points away from the center point (index 19)
        float[] centerA = this.landmarksGridA[19];
        // The loop stops at 18 because centerA aliases row 19; moving that row would shift the
        // reference point partway through the loop.
        for (i = 0; i <= 18; ++i) {
            float[] point = this.landmarksGridA[i];
            // With expandA = 1 the factor is 1.2f, the same as in the three-argument constructor.
            point[0] = GeometryUtils.interpolate(centerA[0], point[0], 1.2f * expandA);
            point = this.landmarksGridA[i];
            point[1] = GeometryUtils.interpolate(centerA[1], point[1], 1.2f * expandA);
        }
        float[] centerB = this.landmarksGridB[19];
        for (i = 0; i <= 18; ++i) {
            float[] point = this.landmarksGridB[i];
            point[0] = GeometryUtils.interpolate(centerB[0], point[0], 1.2f * expandB);
            point = this.landmarksGridB[i];
            point[1] = GeometryUtils.interpolate(centerB[1], point[1], 1.2f * expandB);
        }
        // Must be assigned before prepare, which multiplies the eye-contour boxes by it.
        this.scale = scale;
        this.prepare();
    }

    /**
     * Same construction as above with both expand factors fixed at 1.
     */
    public EyeLandmarks(float[] points, float[] eyePoints, float[] scale) {
        int i = points.length;
        this.landmarks = points;
        this.landmarksGridA = new float[20][2];
        this.landmarksGridB = new float[20][2];
        for (i = 0; i < 20; ++i) {
            this.landmarksGridA[i][0] = eyePoints[i * 2] * scale[0];
            this.landmarksGridA[i][1] = eyePoints[i * 2 + 1] * scale[1];
            this.landmarksGridB[i][0] = eyePoints[i * 2 + 40] * scale[0];
            this.landmarksGridB[i][1] = eyePoints[i * 2 + 41] * scale[1];
        }
        float[] centerA = this.landmarksGridA[19];
        for (i = 0; i <= 18; ++i) {
            float[] point = this.landmarksGridA[i];
            point[0] = GeometryUtils.interpolate(centerA[0], point[0], 1.2f);
            point = this.landmarksGridA[i];
            point[1] = GeometryUtils.interpolate(centerA[1], point[1], 1.2f);
        }
        float[] centerB = this.landmarksGridB[19];
        for (i = 0; i <= 18; ++i) {
            float[] point = this.landmarksGridB[i];
            point[0] = GeometryUtils.interpolate(centerB[0], point[0], 1.2f);
            point = this.landmarksGridB[i];
            point[1] = GeometryUtils.interpolate(centerB[1], point[1], 1.2f);
        }
        this.scale = scale;
        this.prepare();
    }

    /**
     * out needs four slots and gets {minX, minY, width, height}; points (1,2) and (4,7) give {1,
     * 2, 3, 5}. With no points, min stays at MAX_VALUE and the width becomes -Infinity, because
     * -MAX_VALUE - MAX_VALUE overflows.
     */
    public static void computeBounds(float[][] points, float[] out) {
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        for (float[] point : points) {
            float x = point[0];
            if (x < minX) {
                minX = x;
            }
            if (x > maxX) {
                maxX = x;
            }
            float y = point[1];
            if (y < minY) {
                minY = y;
            }
            if (y > maxY) {
                maxY = y;
            }
        }
        out[0] = minX;
        out[1] = minY;
        out[2] = maxX - minX;
        out[3] = maxY - minY;
    }

    /**
     * Same box layout, but it reads x,y pairs at 2*index of a flat array and applies no scaling.
     */
    public static void computeBoundsByIndex(float[] points, int[] indices, float[] out) {
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        for (int index : indices) {
            int offset = index * 2;
            float x = points[offset];
            float y = points[offset + 1];
            if (x < minX) {
                minX = x;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (y < minY) {
                minY = y;
            }
            if (y > maxY) {
                maxY = y;
            }
        }
        out[0] = minX;
        out[1] = minY;
        out[2] = maxX - minX;
        out[3] = maxY - minY;
    }

    /**
     * Each point is scaled per axis and then shifted: x = 10 with scaleX 2 and offsetX 4 gives 16.
     */
    public static MatOfPoint toContour(float[] points, int[] indices, float offsetX, float offsetY, float scaleX, float scaleY) {
        Point[] pointArray = new Point[indices.length];
        for (int n = 0; n < indices.length; ++n) {
            int offset = indices[n] * 2;
            pointArray[n] = new Point(points[offset] * scaleX - offsetX, points[offset + 1] * scaleY - offsetY);
        }
        return new MatOfPoint(pointArray);
    }

    /**
     * Takes only rows 0..18, leaving out the reference point at row 19; points needs at least 19
     * rows.
     */
    public static MatOfPoint toContourOffset(float[][] points, float offsetX, float offsetY) {
        Point[] pointArray = new Point[19];
        for (int i = 0; i < 19; ++i) {
            pointArray[i] = new Point(points[i][0] - offsetX, points[i][1] - offsetY);
        }
        return new MatOfPoint(pointArray);
    }

    /**
     * Recomputes every derived field from the current grids, so calling it again after editing the
     * grids refreshes them.
     */
    public final void prepare() {
        // These alias row 19 of each grid, so later writes to that row also show up here.
        this.centerPointA = this.landmarksGridA[19];
        this.centerPointB = this.landmarksGridB[19];
        int i = 0;
        float sumA = 0.0f;
        float sumB = 0.0f;
        while (i < 19) {
            sumA += GeometryUtils.vectorDistance(this.centerPointA, this.landmarksGridA[i]);
            sumB += GeometryUtils.vectorDistance(this.centerPointB, this.landmarksGridB[i]);
            ++i;
        }
        // Mean distance from the reference point to the 19 outline points.
        this.avgDistA = sumA / 19.0f;
        this.avgDistB = sumB / 19.0f;
        // One scratch array is rewritten for all four boxes.
        float[] rect = new float[4];
        EyeLandmarks.computeBounds(this.landmarksGridA, rect);
        GeometryUtils.roundAll(rect);
        this.boundsA = GeometryUtils.offsetBounds(rect);
        EyeLandmarks.computeBounds(this.landmarksGridB, rect);
        GeometryUtils.roundAll(rect);
        this.boundsB = GeometryUtils.offsetBounds(rect);
        EyeLandmarks.computeBoundsByIndex(this.landmarks, this.leftEyeIndices, rect);
        // landmarks are unscaled, so x and width are multiplied by scale[0] and y and height by
        // scale[1] before rounding; {10,20,5,4} with scale {2,3} becomes {20,60,10,12}.
        rect[0] = rect[0] * this.scale[0];
        rect[1] = rect[1] * this.scale[1];
        rect[2] = rect[2] * this.scale[0];
        rect[3] = rect[3] * this.scale[1];
        GeometryUtils.roundAll(rect);
        this.contourRectLeft = GeometryUtils.offsetBounds(rect);
        EyeLandmarks.computeBoundsByIndex(this.landmarks, this.rightEyeIndices, rect);
        rect[0] = rect[0] * this.scale[0];
        rect[1] = rect[1] * this.scale[1];
        rect[2] = rect[2] * this.scale[0];
        rect[3] = rect[3] * this.scale[1];
        GeometryUtils.roundAll(rect);
        this.contourRectRight = GeometryUtils.offsetBounds(rect);
    }
}
