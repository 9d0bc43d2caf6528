/*
 * Gives fixed bounds and stored values for three parameters named Distance, Enhance and Angle, and
 * turns a stored value into a progress fraction. Every lookup matches the name with
 * TextUtils.equals and throws a RuntimeException for any other name, null included. Stored values
 * come from valuesByKey under fixed keys, with a per-name fallback when a key has no entry.
 */
package app.motionblur;

import util.MathUtil;

import android.text.TextUtils;

import java.util.Map;

public final class ParamRange {
    // Stored values keyed by parameter id.
    public Map<Long, Double> valuesByKey;

    /**
     * Enhance is the only name with a non-zero minimum, 75.0; the maximum is 100.0 for all three.
     */
    public static Object getMinValue(String name) {
        if (TextUtils.equals(name, "Distance")) {
            return 0.0;
        }
        if (TextUtils.equals(name, "Enhance")) {
            return 75.0;
        }
        if (TextUtils.equals(name, "Angle")) {
            return 0.0;
        }
        throw new RuntimeException("should not reach here.");
    }

    public static Object getMaxValue(String name) {
        if (TextUtils.equals(name, "Distance")) {
            return 100.0;
        }
        if (TextUtils.equals(name, "Enhance")) {
            return 100.0;
        }
        if (TextUtils.equals(name, "Angle")) {
            return 100.0;
        }
        throw new RuntimeException("should not reach here.");
    }

    public static Object getDefaultValue(String name) {
        if (TextUtils.equals(name, "Distance")) {
            return 0.0;
        }
        if (TextUtils.equals(name, "Enhance")) {
            return 0.0;
        }
        if (TextUtils.equals(name, "Angle")) {
            return 0.0;
        }
        throw new RuntimeException("should not reach here.");
    }

    /**
     * Keys are 24 for Distance, 25 for Enhance and 23 for Angle; a missing entry falls back to
     * 0.0, or 75.0 for Enhance. The cast is unchecked, so a wrong type fails only where the caller
     * uses the result.
     */
    public final <V> V getStoredValue(Class<V> type, String name) {
        Object value;
        if (TextUtils.equals(name, "Distance")) {
            value = valuesByKey.get(24L);
        } else if (TextUtils.equals(name, "Enhance")) {
            value = valuesByKey.get(25L);
        } else if (TextUtils.equals(name, "Angle")) {
            value = valuesByKey.get(23L);
        } else {
            throw new RuntimeException("should not reach here.");
        }
        if (value == null) {
            if (TextUtils.equals(name, "Distance")) {
                value = 0.0;
            } else if (TextUtils.equals(name, "Enhance")) {
                value = 75.0;
            } else {
                value = 0.0;
            }
        }
        // Handed back as the caller's type (a Kotlin Double names the primitive double class).
        return (V) value;
    }

    /**
     * Bounds are the default and the maximum; for Enhance with no stored value, 75.0 is normalized
     * between 0.0 and 100.0.
     */
    public final float getProgress(String name) {
        Double value = getStoredValue(Double.class, name);
        Double lower = (Double) getDefaultValue(name);
        Double upper = (Double) getMaxValue(name);
        return (float) MathUtil.normalize(value.doubleValue(), lower, upper);
    }

    /**
     * value must be a Double, or the cast throws ClassCastException.
     */
    public static boolean matchesMinValue(String name, Object value) {
        return MathUtil.FloatCompare.isEqual((Double) getMinValue(name), (Double) value);
    }
}
