/*
 * Maps four tune-parameter keys, Vibrance, Saturation, Fade and Hue, to numeric ids in a value map
 * and gives each a default and a range. Any other key throws RuntimeException in every method
 * here. getProgressRatio combines the stored value, or its fallback, with that key's range.
 */
package tallator;

import android.text.TextUtils;

import java.util.Map;

/**
 * Tune-color parameter values, looked up by parameter key.
 */
public final class TallaTorValues {

    /**
     * Keyed by id: 19 Vibrance, 3 Saturation, 7 Fade, 15 Hue.
     */
    public Map<Long, Double> values;

    public TallaTorValues(Map<Long, Double> values) {
        this.values = values;
    }

    public <V> V getValue(Class<V> klass, String paramKey) {
        Object res;

        if (TextUtils.equals(paramKey, "Vibrance")) {
            res = values.get(19L);

        } else if (TextUtils.equals(paramKey, "Saturation")) {
            res = values.get(3L);

        } else if (TextUtils.equals(paramKey, "Fade")) {
            res = values.get(7L);

        } else if (TextUtils.equals(paramKey, "Hue")) {
            res = values.get(15L);

        } else {
            throw new RuntimeException("should not reach here.");
        }

        // The fallbacks match initialValue: 50 for Vibrance and Saturation, 0 for Hue and Fade.
        if (res == null) {
            if (TextUtils.equals(paramKey, "Hue") || TextUtils.equals(paramKey, "Fade")) {
                res = 0.0;

            } else {
                res = 50.0;
            }
        }
        // Handed back as the caller's type (a Kotlin Double names the primitive double class).
        return (V) res;
    }


    public static boolean isDefaultValue(String paramKey, Object value) {
        // Compares through FloatCompare.isEqual rather than ==; value must be a Double or the cast
        // throws.
        return util.MathUtil.FloatCompare.isEqual((Double) initialValue(paramKey), (Double) value);
    }

    public static Object initialValue(String paramKey) {
        Object val;

        if (TextUtils.equals(paramKey, "Vibrance") || TextUtils.equals(paramKey, "Saturation")) {
            val = 50.0;

        } else if (TextUtils.equals(paramKey, "Fade") || TextUtils.equals(paramKey, "Hue")) {
            val = 0.0;

        } else {
            throw new RuntimeException("should not reach here.");
        }
        return val;
    }

    public static Object minValue(String paramKey) {
        Object val;

        // Every key has the range 0 to 100.
        if (TextUtils.equals(paramKey, "Vibrance") || TextUtils.equals(paramKey, "Saturation")) {
            val = 0.0;

        } else if (TextUtils.equals(paramKey, "Fade") || TextUtils.equals(paramKey, "Hue")) {
            val = 0.0;

        } else {
            throw new RuntimeException("should not reach here.");
        }
        return val;
    }

    public static Object maxValue(String paramKey) {
        Object val;

        if (TextUtils.equals(paramKey, "Vibrance") || TextUtils.equals(paramKey, "Saturation")) {
            val = 100.0;

        } else if (TextUtils.equals(paramKey, "Fade") || TextUtils.equals(paramKey, "Hue")) {
            val = 100.0;

        } else {
            throw new RuntimeException("should not reach here.");
        }
        return val;
    }

    /**
     * Passes the stored value (or its fallback) and the key's range to util.MathUtil.normalize.
     */
    public float getProgressRatio(String paramKey) {
        // Example: Saturation missing from the map reads as 50 and is normalized against 0 and
        // 100.
        double value = getValue(Double.class, paramKey);
        // Double.class.cast checks the boxed type before it is unboxed to double.
        double minValue = Double.class.cast(minValue(paramKey));
        double maxValue = Double.class.cast(maxValue(paramKey));
        return (float) util.MathUtil.normalize(value, minValue, maxValue);
    }
}
