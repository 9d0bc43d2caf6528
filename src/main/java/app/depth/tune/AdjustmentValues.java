/*
 * Holds adjustment values in a map keyed by long ids and knows four adjustment names: "Sharpen",
 * "Clarity", "Blur" and "Structure". getValue maps a name to its key and reads the value, falling
 * back to a default when the key is absent. getNormalized scales that value between the bounds
 * from getMinValue and getMaxValue, which are 0 and 100 for every known name. Every method that
 * checks a name throws RuntimeException for any other name.
 */
package app.depth.tune;

import android.text.TextUtils;

import java.util.Map;

import util.MathUtil;

public final class AdjustmentValues {
    /**
     * getValue calls get on this map directly, so the map must be non-null; an absent key is
     * allowed.
     */
    public Map<Long, Double> values;

    public AdjustmentValues(final Map<Long, Double> values) {
        this.values = values;
    }

    /**
     * Returns 0.0 for three names and 50.0 for "Structure", boxed as a Double.
     */
    public static Object getDefaultValue(final String s) {
        double n;
        if (TextUtils.equals(s, "Sharpen")) {
            n = 0.0;
        }
        else if (TextUtils.equals(s, "Clarity")) {
            n = 0.0;
        }
        else if (TextUtils.equals(s, "Blur")) {
            n = 0.0;
        }
        else {
            if (!TextUtils.equals(s, "Structure")) {
                throw new RuntimeException("should not reach here.");
            }
            n = 50.0;
        }
        return Double.class.cast(n);
    }

    public static Object getMaxValue(final String s) {
        if (!TextUtils.equals(s, "Sharpen") && !TextUtils.equals(s, "Clarity") && !TextUtils.equals(s, "Blur") && !TextUtils.equals(s, "Structure")) {
            throw new RuntimeException("should not reach here.");
        }
        return Double.class.cast(100.0);
    }

    public static Object getMinValue(final String s) {
        if (!TextUtils.equals(s, "Sharpen") && !TextUtils.equals(s, "Clarity") && !TextUtils.equals(s, "Blur") && !TextUtils.equals(s, "Structure")) {
            throw new RuntimeException("should not reach here.");
        }
        return Double.class.cast(0.0);
    }

    /**
     * Casts o to Double, so o must be a Double or null. The comparison is loose, through
     * MathUtil.LooseCompare, rather than exact.
     */
    public static boolean isDefault(final String s, final Object o) {
        return MathUtil.LooseCompare.isEqual((Double) getDefaultValue(s), (Double) o);
    }

    /**
     * Maps "Sharpen", "Clarity", "Blur" and "Structure" to keys 4, 36, 22 and 18. The cast to V is
     * unchecked.
     */
    public final <V> V getValue(final Class<V> clazz, final String s) {
        Double value;
        if (TextUtils.equals(s, "Sharpen")) {
            value = this.values.get(4L);
        }
        else if (TextUtils.equals(s, "Clarity")) {
            value = this.values.get(36L);
        }
        else if (TextUtils.equals(s, "Blur")) {
            value = this.values.get(22L);
        }
        else {
            if (!TextUtils.equals(s, "Structure")) {
                throw new RuntimeException("should not reach here.");
            }
            value = this.values.get(18L);
            // A missing "Structure" entry becomes 50.0, the same as getDefaultValue.
            if (value == null) {
                value = 50.0;
            }
        }
        Double result = value;
        // Missing entries for the other three names become 0.0.
        if (value == null) {
            result = 0.0;
        }
        return (V) result;
    }

    /**
     * Passes the stored value with min 0 and max 100 to MathUtil.normalize, then narrows the
     * result to float.
     */
    public final float getNormalized(final String s) {
        return (float) MathUtil.normalize(this.getValue(Double.class, s).doubleValue(), (Double)getMinValue(s), (Double)getMaxValue(s));
    }
}
