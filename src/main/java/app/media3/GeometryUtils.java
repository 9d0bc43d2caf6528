/*
 * Numeric helpers: float comparison with a tolerance, centring a rectangle of a given aspect ratio
 * inside a width by height area, clamping, normalising into and interpolating from a min..max
 * range, and varargs min and max. The normalise and interpolate helpers reject min greater than
 * max with IllegalArgumentException, and the varargs ones reject an empty array.
 */
package app.media3;

import app.beauty.preset.ShapeUtilKt;

import util.LogFormatHelper;
import util.MiscHelpers;
import util.StringConcatHelper;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public final class GeometryUtils {

    public static final class FloatCompare {
        public static boolean nearlyEquals(float a, float b) {
            // The tolerance is an absolute 0.0001, whatever the magnitude of the values.
            return Math.abs(a - b) <= 1.0E-4f;
        }

        public static boolean lessOrNearlyEqual(float a, float b) {
            return nearlyEquals(a, b) || Float.compare(a, b) <= 0;
        }
    }

    public static final class RectFitter {
        /**
         * The fitted rectangle spans the full width when aspect is wider than width/height,
         * otherwise the full height, and is centred on the other axis with truncated sizes.
         * Example: 1920x1080 with aspect 2.0 gives 0,60 to 1920,1020, and aspect 1.0 gives 420,0
         * to 1500,1080.
         */
        public static void fitRect(Rect rect, int width, int height, double aspect) {
            if (rect == null || width <= 0 || height <= 0 || Double.isNaN(aspect) || aspect <= 0.0) {
                throw new IllegalArgumentException(StringConcatHelper.buildMixedString("args invalid.", width, " ", height, " ").append(aspect).toString());
            }
            if (aspect > (width * 1.0d) / height) {
                rect.left = 0;
                rect.right = width;
                // rect.width() reads the left and right set just above, so this order of
                // assignments matters.
                int fittedHeight = (int) (rect.width() / aspect);
                int top = (height - fittedHeight) / 2;
                rect.top = top;
                rect.bottom = top + fittedHeight;
                return;
            }
            rect.top = 0;
            rect.bottom = height;
            int fittedWidth = (int) (rect.height() * aspect);
            int left = (width - fittedWidth) / 2;
            rect.left = left;
            rect.right = left + fittedWidth;
        }

        /**
         * Float version of fitRect without truncation; 1920x1080 with aspect 2.0 again gives 0,60
         * to 1920,1020.
         */
        public static void fitRectF(RectF rectF, float width, float height, double aspect) {
            if (width <= 0.0f || height <= 0.0f || Double.isNaN(aspect) || aspect <= 0.0) {
                throw new IllegalArgumentException(LogFormatHelper.concatFloats("args invalid.", width, " ", height, " ").append(aspect).toString());
            }
            if (aspect > (width * 1.0d) / height) {
                rectF.left = 0.0f;
                rectF.right = width;
                float fittedHeight = (float) (rectF.width() / aspect);
                float top = (height - fittedHeight) / 2.0f;
                rectF.top = top;
                rectF.bottom = top + fittedHeight;
                return;
            }
            rectF.top = 0.0f;
            rectF.bottom = height;
            float fittedWidth = (float) (rectF.height() * aspect);
            float left = (width - fittedWidth) / 2.0f;
            rectF.left = left;
            rectF.right = left + fittedWidth;
        }
    }

    /**
     * The clamps don't check that min <= max; when it isn't, a value below min still returns min
     * because that test comes first.
     */
    public static double clampDouble(double value, double min, double max) {
        return value < min ? min : value > max ? max : value;
    }

    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    public static float distance(PointF start, PointF end) {
        float x = start.x;
        float y = start.y;
        return (float) Math.sqrt(((end.y - y) * (end.y - y)) + ((end.x - x) * (end.x - x)));
    }

    public static float lerp(float start, float end, float fraction) {
        return ShapeUtilKt.scaleAndOffset(end, start, fraction, start);
    }

    public static float maxFloat(float... values) {
        if (values.length <= 0) {
            throw new IllegalArgumentException("eles empty");
        }
        float max = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }

    public static int maxInt(int... values) {
        if (values.length <= 0) {
            throw new IllegalArgumentException("eles empty");
        }
        int max = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }

    public static float mapValueToRange(float fraction, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("min->" + min + " max->" + max);
        }
        // Only the range check happens here; the mapping itself is done by
        // ShapeUtilKt.scaleAndOffset.
        return ShapeUtilKt.scaleAndOffset(max, min, fraction, min);
    }

    public static float minFloat(float... values) {
        if (values.length <= 0) {
            throw new IllegalArgumentException("eles empty");
        }
        float min = values[0];
        for (int i = 1; i < values.length; i++) {
            // A value within 0.0001 of the current minimum never replaces it, so among nearly
            // equal values the earliest wins; maxFloat compares exactly instead.
            if (!FloatCompare.nearlyEquals(values[i], min) && Float.compare(values[i], min) < 0) {
                min = values[i];
            }
        }
        return min;
    }

    public static float normalizeDouble(double value, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("min->" + min + " max->" + max);
        }
        // When min equals max this divides by zero and gives NaN or infinity rather than throwing;
        // value 5 in 0..10 gives 0.5.
        return (float) ((1.0d * (value - min)) / (max - min));
    }

    public static float normalizeFloat(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("min->" + min + " max->" + max);
        }
        return ((value - min) * 1.0f) / (max - min);
    }

    public static float normalizeInt(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException(MiscHelpers.concatWithInts("min->", min, " max->", max));
        }
        // The subtraction happens in int before the conversion to float, so a very wide range can
        // overflow.
        return ((value - min) * 1.0f) / (max - min);
    }

    public static double lerpRange(float fraction, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("min->" + min + " max->" + max);
        }
        // Example: fraction 0.25 over 10..20 gives 12.5; fraction isn't clamped, so 1.5 gives 25.
        return ((max - min) * fraction) + min;
    }

    public static int lerpIntRange(float fraction, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException(MiscHelpers.concatWithInts("min->", min, " max->", max));
        }
        return MiscHelpers.roundMultiplyAdd(max - min, fraction, min);
    }
}
