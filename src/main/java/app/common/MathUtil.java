package app.common;

import android.graphics.PointF;

import app.geometry2.Size2;

public final class MathUtil {
    private MathUtil() {
    }

    /** Width (x) and height (y) of the given width / height ratio whose product is about area. */
    public static PointF calcSize(float ratio, int area) {
        float height = (float) Math.sqrt(area / ratio);
        return new PointF(height * ratio, height);
    }

    /** The size of the given width / height ratio whose area is about targetArea, rounded. */
    public static Size2 sizeForAspect(float aspectRatio, int targetArea) {
        PointF size = calcSize(aspectRatio, targetArea);
        return new Size2(Math.round(size.x), Math.round(size.y));
    }

    /**
     * Scales width x height down so that its longer side is maxSide, keeping the ratio, and
     * writes the result into out as {width, height}.
     */
    public static void fitSize(int[] out, int maxSide, int width, int height) {
        if (width >= height) {
            out[0] = maxSide;
            out[1] = Math.max(1, Math.round(maxSide * (float) height / width));
        } else {
            out[1] = maxSide;
            out[0] = Math.max(1, Math.round(maxSide * (float) width / height));
        }
    }

    /** Float equality within a small tolerance, for values that come out of arithmetic. */
    public static final class FloatCompare {
        public static final float EPSILON = 1e-6f;

        private FloatCompare() {
        }

        public static boolean isEqual(float a, float b) {
            return Math.abs(a - b) < EPSILON;
        }
    }
}
