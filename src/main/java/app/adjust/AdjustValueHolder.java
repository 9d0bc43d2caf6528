/*
 * Holds the adjustment-value map and reads the "Vignette" entry from key 6, using 50.0 when that
 * key is absent. getDefault, getValue and getNormalized throw a RuntimeException for any other
 * key. matchesDefault compares a stored value with that default approximately. getNormalized reads
 * the stored value and passes it to MathUtil.normalize with the range 0 to 100.
 */
package app.adjust;

import util.MathUtil;

import android.text.TextUtils;

import java.util.Map;

public final class AdjustValueHolder {
    // The vignette value is stored under key 6 in this map
    public Map<Long, Double> values;

    public static Object getDefault(String key) {
        if (!TextUtils.equals(key, "Vignette")) {
            throw new RuntimeException("should not reach here.");
        }
        // Evaluates left to right as 0.5 * 100 / 100 * 100 = 50.0, the same value getValue falls
        // back to.
        return Double.class.cast(50.0 / 100.0 * 100.0 / 100.0 * 100.0);
    }

    public static boolean matchesDefault(String key, Object value) {
        return MathUtil.FloatCompare.approxEquals((Double) AdjustValueHolder.getDefault(key), (Double) value);
    }

    public final <V> V getValue(Class<V> vClass, String key) {
        if (!TextUtils.equals(key, "Vignette")) {
            throw new RuntimeException("should not reach here.");
        }
        Object value = this.values.get(6L);
        // The cast is unchecked, so a class other than Double fails only where the caller uses the
        // result.
        return (V) (value == null ? Double.valueOf(50.0) : value);
    }

    public final float getNormalized(String key) {
        double value = this.getValue(Double.class, key).doubleValue();
        if (!TextUtils.equals(key, "Vignette")) {
            throw new RuntimeException("should not reach here.");
        }
        double min = Double.class.cast(0.0);
        if (!TextUtils.equals(key, "Vignette")) {
            throw new RuntimeException("should not reach here.");
        }
        // The key is checked again before each bound, so an unknown key throws before normalizing.
        return (float) MathUtil.normalize(value, min, Double.class.cast(100.0));
    }

}
