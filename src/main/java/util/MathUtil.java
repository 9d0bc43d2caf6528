package util;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import java.util.Random;

import app.geometry2.PointF2;
import app.geometry2.Size2;
import app.math.ValueUtil;
import app.media3.GeometryUtils;

/**
 * Interpolation between ranges, clamping, float comparison and size fitting.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** From a at t = 0 to b at t = 1, e.g. (10, 20, 0.25) gives 12.5. */
    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /** t from 0..1 mapped onto min..max; the same as lerp(min, max, t). */
    public static float mapToRange(float t, float min, float max) {
        return lerp(min, max, t);
    }

    public static float lerpRange(float t, float min, float max) {
        return lerp(min, max, t);
    }

    public static float mapValueToRange(float t, float min, float max) {
        return lerp(min, max, t);
    }

    /** t from 0..1 mapped onto start..end, in doubles. */
    public static double lerpToDouble(float t, double start, double end) {
        return start + (end - start) * t;
    }

    public static float denormalize(float t, float min, float max) {
        return lerp(min, max, t);
    }

    /** t from 0..1 mapped onto min..max and rounded, e.g. (0.5, 0, 9) gives 5. */
    public static int mapToIntRange(float t, int min, int max) {
        return Math.round(min + (max - min) * t);
    }

    public static int toIntRange(float t, int min, int max) {
        return mapToIntRange(t, min, max);
    }

    /** Where value lies between min and max, e.g. (5, 0, 20) gives 0.25. */
    public static float normalize(float value, float min, float max) {
        return (value - min) / (max - min);
    }

    public static double normalize(double value, double min, double max) {
        return (value - min) / (max - min);
    }

    public static float normalizeIntRange(int value, int min, int max) {
        return normalize((float) value, (float) min, (float) max);
    }

    /** Where value lies between min and max, e.g. 90 in 80..100 gives 0.5. */
    public static float normalize(int value, int min, int max) {
        return (value - min) * 1f / (max - min);
    }

    public static float normalizeInt(int value, int min, int max) {
        return normalize(value, min, max);
    }

    public static float normalizeFloat(float value, float min, float max) {
        return normalize(value, min, max);
    }

    public static float inverseLerp(float value, float min, float max) {
        return normalize(value, min, max);
    }

    /** Where a time lies between two others, e.g. (150, 100, 200) gives 0.5. */
    public static float inverseLerp(long value, long min, long max) {
        return (value - min) * 1f / (max - min);
    }

    public static float progress(float value, float min, float max) {
        return normalize(value, min, max);
    }

    public static float progressOf(float value, float min, float max) {
        return normalize(value, min, max);
    }

    public static float valueToProgress(float value, float min, float max) {
        return normalize(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** A float clamped to an int range, e.g. (1500.0, 500, 2000) gives 1500 and 3.0 gives 500. */
    public static int clampInt(float value, int min, int max) {
        return (int) clamp(value, (float) min, (float) max);
    }

    public static float clampFloat(float value, float min, float max) {
        return clamp(value, min, max);
    }

    /** value kept within 0..bound. */
    public static float fit(float value, float bound) {
        return ValueUtil.fit(value, bound);
    }

    public static float max(float... values) {
        return GeometryUtils.maxFloat(values);
    }

    public static float min(float... values) {
        return GeometryUtils.minFloat(values);
    }

    public static float maxOf4(float a, float b, float c, float d) {
        return Math.max(Math.max(a, b), Math.max(c, d));
    }

    public static float minOf4(float a, float b, float c, float d) {
        return Math.min(Math.min(a, b), Math.min(c, d));
    }

    /** Distance from (x1, y1) to (x2, y2). */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Width and height of the given width / height ratio whose product is about area, e.g. ratio 4
     * and area 102400 give 640x160.
     */
    public static Size2 calcSize(float ratio, int area) {
        PointF2 size = sizeForArea(ratio, (float) area);
        return new Size2(Math.round(size.x), Math.round(size.y));
    }

    public static PointF2 sizeForArea(float ratio, float area) {
        float height = (float) Math.sqrt(area / ratio);
        return new PointF2(height * ratio, height);
    }

    public static Size2 sizeForArea(float ratio, int area) {
        return calcSize(ratio, area);
    }

    public static Size2 sizeForAspect(float ratio, int area) {
        return calcSize(ratio, area);
    }

    public static Size2 sizeForRatio(float ratio, int area) {
        return calcSize(ratio, area);
    }

    public static Size2 scaledSize(float ratio, int area) {
        return calcSize(ratio, area);
    }

    public static Size2 getTargetSize(float ratio, int area) {
        return calcSize(ratio, area);
    }

    public static Size2 fitSize(float ratio, int area) {
        return calcSize(ratio, area);
    }

    public static PointF2 fitSize(float ratio, float area) {
        return sizeForArea(ratio, area);
    }

    public static PointF2 fitSize(double ratio, float area) {
        return sizeForArea((float) ratio, area);
    }

    /**
     * Writes into out the width and height scaled down, keeping the aspect, so the longer side is
     * at most maxSize; a size that fits already is written unchanged.
     */
    public static void fitToMaxSize(int[] out, int maxSize, int width, int height) {
        int longer = Math.max(width, height);
        if (longer <= maxSize) {
            out[0] = width;
            out[1] = height;
            return;
        }
        float scale = (float) maxSize / longer;
        out[0] = Math.round(width * scale);
        out[1] = Math.round(height * scale);
    }

    public static void limitSize(int[] out, int maxSize, int width, int height) {
        fitToMaxSize(out, maxSize, width, height);
    }

    /**
     * Writes into out the width and height of w x h scaled, up or down, so that its longer side is
     * maxSide, e.g. 8000 x 4000 under 6000 gives 6000 x 3000.
     */
    public static void fitInto(int[] out, int maxSide, int w, int h) {
        float scale = (float) maxSide / Math.max(w, h);
        out[0] = Math.round(w * scale);
        out[1] = Math.round(h * scale);
    }

    /**
     * Scales width x height so that its longer side is maxSide, keeping the ratio, and writes the
     * result into out as {width, height}; the shorter side is at least 1.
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

    /**
     * The size that the source is scaled down to so that its longer side is at most limit; a
     * source within the limit keeps its size. 4000x3000 with limit 2000 gives 2000x1500.
     */
    public static Size computeBufferSize(Size source, int limit) {
        int longer = Math.max(source.getWidth(), source.getHeight());
        if (longer <= limit) {
            return source;
        }
        float scale = limit * 1f / longer;
        return new Size(Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale));
    }

    public static final class FloatCompare {
        public static final float EPSILON = 1e-6f;

        private FloatCompare() {
        }

        public static boolean isEqual(float a, float b) {
            return Math.abs(a - b) <= EPSILON;
        }

        public static boolean isEqual(double a, double b) {
            return Math.abs(a - b) <= EPSILON;
        }

        /** Like isEqual, with a difference of exactly EPSILON counted as unequal. */
        public static boolean isEqualBelowEpsilon(float a, float b) {
            return Math.abs(a - b) < EPSILON;
        }

        public static boolean isNearlyEqual(float a, float b) {
            return isEqualBelowEpsilon(a, b);
        }

        public static boolean nearlyEquals(float a, float b) {
            return isEqualBelowEpsilon(a, b);
        }

        /** a is greater than b by EPSILON or more. */
        public static boolean isGreater(float a, float b) {
            return a - b >= EPSILON;
        }

        /** a is less than b by EPSILON or more. */
        public static boolean isLess(float a, float b) {
            return b - a >= EPSILON;
        }

        public static boolean equal(float a, float b) {
            return isEqual(a, b);
        }

        public static boolean floatEquals(float a, float b) {
            return isEqual(a, b);
        }

        public static boolean approxEquals(double a, double b) {
            return isEqual(a, b);
        }

        public static boolean isWithin(float a, float b) {
            return isEqual(a, b);
        }

        public static boolean notEqual(float a, float b) {
            return !isEqual(a, b);
        }

        /** A looser test than isEqual, for values that come out of float arithmetic. */
        public static boolean nearlyEqual(float a, float b) {
            return Math.abs(a - b) <= 1e-3f;
        }

        public static boolean isClose(float a, float b) {
            return nearlyEqual(a, b);
        }

        public static boolean greater(float a, float b) {
            return a - b > EPSILON;
        }

        public static boolean less(float a, float b) {
            return b - a > EPSILON;
        }

        /** min <= value <= max, with the ends compared by isEqual. */
        public static boolean inRangeWithinEpsilon(float value, float min, float max) {
            return !less(value, min) && !greater(value, max);
        }

        /** True when value lies in [min, max], both ends included, compared exactly. */
        public static boolean inRange(float value, float min, float max) {
            return value >= min && value <= max;
        }
    }

    /**
     * Float comparison within 1e-4, the tolerance of GeometryUtils.FloatCompare, a hundred times
     * looser than FloatCompare's.
     */
    public static final class LooseCompare {
        private LooseCompare() {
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

    public static final class RandomHolder {
        public static final Random random = new Random();

        private RandomHolder() {
        }
    }

    /** FloatCompare under the names that some callers use. */
    public static final class Floats {
        private Floats() {
        }

        public static boolean isEqual(float a, float b) {
            return FloatCompare.isEqual(a, b);
        }
    }

    public static final class Compare {
        private Compare() {
        }

        public static boolean isEqual(float a, float b) {
            return FloatCompare.isEqual(a, b);
        }
    }

    public static final class Rects {
        private Rects() {
        }

        public static void fitCenter(Rect dst, int width, int height, float ratio) {
            CropRectUtils.fitRect(dst, width, height, ratio);
        }
    }

    public static final class CropRectUtils {
        private CropRectUtils() {
        }

        public static Rect centerCrop(Rect dst, int width, int height, float ratio) {
            return fitRect(dst, width, height, ratio);
        }

        public static Rect computeCropRect(Rect dst, int width, int height, float ratio) {
            return fitRect(dst, width, height, ratio);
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

        public static RectF fitCenter(RectF dst, float width, float height, float ratio) {
            return RectUtil.fitCenter(dst, width, height, ratio);
        }

        public static RectF fitCenter(RectF dst, int width, int height, float ratio) {
            return RectUtil.fitCenter(dst, width, height, ratio);
        }

        public static RectF fitAspect(RectF dst, float width, float height, float ratio) {
            return RectUtil.fitCenter(dst, width, height, ratio);
        }

        /**
         * Sets dst to the bounds of a width x height rectangle turned by angle degrees about its
         * centre, e.g. 100x50 at 90 gives (25, -25, 75, 75).
         */
        public static RectF computeRect(RectF dst, float width, float height, float angle) {
            double rad = Math.toRadians(angle);
            float cos = (float) Math.abs(Math.cos(rad));
            float sin = (float) Math.abs(Math.sin(rad));
            float w = width * cos + height * sin;
            float h = width * sin + height * cos;
            float left = (width - w) / 2f;
            float top = (height - h) / 2f;
            dst.set(left, top, left + w, top + h);
            return dst;
        }

        /**
         * Sets dst to the largest rectangle of the given width / height ratio centred in a
         * width x height area and returns it, e.g. ratio 1 in 200x100 gives (50, 0, 150, 100).
         */
        public static Rect fitRect(Rect dst, int width, int height, float ratio) {
            int w = width;
            int h = Math.round(width / ratio);
            if (h > height) {
                h = height;
                w = Math.round(height * ratio);
            }
            int left = (width - w) / 2;
            int top = (height - h) / 2;
            dst.set(left, top, left + w, top + h);
            return dst;
        }
    }

    public static final class RectUtil {
        private RectUtil() {
        }

        /** e.g. ratio 1 in 200x100 gives (50, 0, 150, 100). */
        public static RectF fitCenter(RectF dst, float width, float height, float ratio) {
            float w = width;
            float h = width / ratio;
            if (h > height) {
                h = height;
                w = height * ratio;
            }
            float left = (width - w) / 2f;
            float top = (height - h) / 2f;
            dst.set(left, top, left + w, top + h);
            return dst;
        }
    }
}
