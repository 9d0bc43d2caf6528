package app.math;

import android.graphics.Rect;
import android.graphics.RectF;

import app.geometry2.PointF2;
import app.geometry2.Size2;

/**
 * Range mapping, clamping, float comparison and size fitting under the names that its callers
 * use. The arithmetic that util.MathUtil already holds is done there.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** Where value lies between min and max, e.g. (5, 0, 20) gives 0.25. */
    public static float normalize(float value, float min, float max) {
        return util.MathUtil.normalize(value, min, max);
    }

    /** t from 0..1 mapped onto from..to, e.g. (0.5, 0.2, 0.4) gives 0.3. */
    public static float lerpRange(float t, float from, float to) {
        return util.MathUtil.lerp(from, to, t);
    }

    /** A 0..1 progress mapped onto min..max, e.g. (0.5, 0.5, 1) gives 0.75. */
    public static float mapValueToRange(float progress, float min, float max) {
        return util.MathUtil.lerp(min, max, progress);
    }

    public static float clamp(float value, float min, float max) {
        return util.MathUtil.clamp(value, min, max);
    }

    /** value kept within 0..bound. */
    public static float fit(float value, float bound) {
        return ValueUtil.fit(value, bound);
    }

    /** Distance from (x1, y1) to (x2, y2). */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static float maxOf4(float a, float b, float c, float d) {
        return Math.max(Math.max(a, b), Math.max(c, d));
    }

    public static float minOf4(float a, float b, float c, float d) {
        return Math.min(Math.min(a, b), Math.min(c, d));
    }

    /** Width and height of the given width / height ratio whose product is about area. */
    public static PointF2 fitSize(float ratio, float area) {
        return util.MathUtil.sizeForArea(ratio, area);
    }

    public static Size2 fitSize(float ratio, int area) {
        return util.MathUtil.calcSize(ratio, area);
    }

    public static PointF2 sizeForArea(float ratio, float area) {
        return util.MathUtil.sizeForArea(ratio, area);
    }

    public static PointF2 calcSize(float ratio, int area) {
        return util.MathUtil.sizeForArea(ratio, area);
    }

    public static Size2 scaledSize(float ratio, int area) {
        return util.MathUtil.calcSize(ratio, area);
    }

    public static Size2 getTargetSize(float ratio, int area) {
        return util.MathUtil.calcSize(ratio, area);
    }

    public static final class FloatCompare {
        private FloatCompare() {
        }

        public static boolean isEqual(float a, float b) {
            return util.MathUtil.FloatCompare.isEqual(a, b);
        }

        public static boolean isEqual(double a, double b) {
            return util.MathUtil.FloatCompare.isEqual(a, b);
        }

        public static boolean approxEquals(double a, double b) {
            return util.MathUtil.FloatCompare.approxEquals(a, b);
        }

        public static boolean nearlyEquals(float a, float b) {
            return util.MathUtil.FloatCompare.nearlyEqual(a, b);
        }
    }

    /** The largest rectangle of a width / height ratio, centred in a width x height area. */
    public static final class CropRectUtils {
        private CropRectUtils() {
        }

        public static Rect centerCrop(Rect dst, int width, int height, float ratio) {
            return util.MathUtil.CropRectUtils.fitRect(dst, width, height, ratio);
        }

        public static Rect computeCropRect(Rect dst, int width, int height, float ratio) {
            return util.MathUtil.CropRectUtils.fitRect(dst, width, height, ratio);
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
