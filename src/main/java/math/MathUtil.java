package math;

import android.graphics.RectF;

import java.util.Random;

import app.geometry2.PointF2;
import app.geometry2.Size2;
import app.media3.GeometryUtils;

/**
 * Clamping, range mapping, float comparison and size fitting under the names these callers use;
 * the arithmetic is GeometryUtils' own.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** t from 0..1 mapped onto min..max, e.g. (0.5, 0.6, 1.0) gives 0.8. */
    public static float lerp(float t, float min, float max) {
        return GeometryUtils.mapValueToRange(t, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return GeometryUtils.clampFloat(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return GeometryUtils.clampInt(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return GeometryUtils.clampFloat(value, min, max);
    }

    /** A float clamped to an int range, e.g. (1500.0, 500, 2000) gives 1500 and 3.0 gives 500. */
    public static int clampInt(float value, int min, int max) {
        return (int) GeometryUtils.clampFloat(value, min, max);
    }

    public static float normalize(float value, float min, float max) {
        return GeometryUtils.normalizeFloat(value, min, max);
    }

    public static float normalize(double value, double min, double max) {
        return GeometryUtils.normalizeDouble(value, min, max);
    }

    public static float normalizeFloat(float value, float min, float max) {
        return GeometryUtils.normalizeFloat(value, min, max);
    }

    public static float normalizeInt(int value, int min, int max) {
        return GeometryUtils.normalizeInt(value, min, max);
    }

    public static float max(float... values) {
        return GeometryUtils.maxFloat(values);
    }

    public static float min(float... values) {
        return GeometryUtils.minFloat(values);
    }

    public static boolean floatEquals(float a, float b) {
        return GeometryUtils.FloatCompare.nearlyEquals(a, b);
    }

    /** Size of the given width / height ratio whose area is about area, in whole pixels. */
    public static Size2 sizeForArea(float ratio, int area) {
        return util.MathUtil.calcSize(ratio, area);
    }

    public static PointF2 sizeForArea(float ratio, float area) {
        return util.MathUtil.sizeForArea(ratio, area);
    }

    /** Writes into out width and height scaled down so that the longer side is at most maxSize. */
    public static void limitSize(int[] out, int maxSize, int width, int height) {
        app.util.MathUtil.fitToMaxSize(out, maxSize, width, height);
    }

    public static final class FloatCompare {
        private FloatCompare() {
        }

        public static boolean isEqual(float a, float b) {
            return GeometryUtils.FloatCompare.nearlyEquals(a, b);
        }

        public static boolean isEqual(double a, double b) {
            return Math.abs(a - b) <= 1.0E-4d;
        }

        public static boolean greaterThan(float a, float b) {
            return !GeometryUtils.FloatCompare.lessOrNearlyEqual(a, b);
        }

        public static boolean isGreater(float a, float b) {
            return greaterThan(a, b);
        }

        public static boolean isLess(float a, float b) {
            return greaterThan(b, a);
        }

        public static boolean isLessOrEqual(float a, float b) {
            return GeometryUtils.FloatCompare.lessOrNearlyEqual(a, b);
        }

        public static boolean isClose(float a, float b) {
            return isEqual(a, b);
        }

        /** True when value lies within min..max, either bound included within the tolerance. */
        public static boolean isInRange(float value, float min, float max) {
            return isLessOrEqual(min, value) && isLessOrEqual(value, max);
        }
    }

    public static final class Equality {
        private Equality() {
        }

        public static boolean isEqual(double a, double b) {
            return FloatCompare.isEqual(a, b);
        }
    }

    public static final class Doubles {
        private Doubles() {
        }

        public static boolean isEqual(double a, double b) {
            return FloatCompare.isEqual(a, b);
        }
    }

    public static final class RandomHolder {
        public static final Random random = new Random();

        private RandomHolder() {
        }
    }

    public static final class CropRectUtils {
        private CropRectUtils() {
        }

        /** Sets rect to the largest centred box of the given aspect inside width x height. */
        public static RectF fitRect(RectF rect, float width, float height, double aspect) {
            GeometryUtils.RectFitter.fitRectF(rect, width, height, aspect);
            return rect;
        }

        public static RectF fitInside(RectF rect, float width, float height, double aspect) {
            return fitRect(rect, width, height, aspect);
        }

        /**
         * Sets rect to the smallest centred box of the given aspect that covers width x height, so
         * it reaches past one pair of edges; e.g. aspect 2 over 100x100 gives (-50, 0, 150, 100).
         */
        public static RectF fillFitRect(RectF rect, float width, float height, double aspect) {
            if (aspect > width / (double) height) {
                float fillWidth = (float) (height * aspect);
                rect.set((width - fillWidth) / 2f, 0f, (width + fillWidth) / 2f, height);
            } else {
                float fillHeight = (float) (width / aspect);
                rect.set(0f, (height - fillHeight) / 2f, width, (height + fillHeight) / 2f);
            }
            return rect;
        }
    }
}
