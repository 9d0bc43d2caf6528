/*
 * Reads eight named parameters from a map keyed by numeric ids and scales them between fixed
 * bounds. getValue turns a name into its id and falls back to defaultValue when the map has no
 * entry. getNormalized passes that value with the name's bounds to MathUtil.normalize.
 * defaultValue, minValue and maxValue accept the same eight names, return 50.0, 0.0 and 100.0 for
 * each, and throw on any other name.
 */
package app.tune3;

import util.MathUtil;

import android.text.TextUtils;

import java.util.Map;

public final class TuneParamValues {

    public Map<Long, Double> values;

    public TuneParamValues(Map<Long, Double> values) {
        this.values = values;
    }


    /**
     * An unknown key throws; a missing entry falls back to 50.0. The value is handed back as the
     * caller's type (a Kotlin Double names the primitive double class).
     */
    public <V> V getValue(Class<V> type, String key) {
        Object doubleValue;
        // A null key matches no name, because TextUtils.equals is false when only one side is
        // null, so it reaches the throw.
        if (TextUtils.equals(key, "Brightness")) {
            doubleValue = values.get(0L);
        } else if (TextUtils.equals(key, "Exposure")) {
            doubleValue = values.get(5L);
        } else if (TextUtils.equals(key, "Contrast")) {
            doubleValue = values.get(1L);
        } else if (TextUtils.equals(key, "Highlights")) {
            doubleValue = values.get(9L);
        } else if (TextUtils.equals(key, "Shadows")) {
            doubleValue = values.get(8L);
        } else if (TextUtils.equals(key, "Ambience")) {
            doubleValue = values.get(11L);
        } else if (TextUtils.equals(key, "Whites")) {
            doubleValue = values.get(43L);
        } else if (TextUtils.equals(key, "Blacks")) {
            doubleValue = values.get(42L);
        } else {
            throw new RuntimeException("should not reach here.");
        }
        // The cast to V is unchecked, so a type other than Double only fails where the caller uses
        // the result.
        return (V) (doubleValue == null
                ? defaultValue(key)
                : doubleValue
        );
    }


    public float getNormalized(String key) {
        // Example: Contrast stored as 75.0 gives normalize(75.0, 0.0, 100.0); with no Exposure
        // entry the default gives normalize(50.0, 0.0, 100.0).
        double value = getValue(Double.class, key);
        double min = (Double) minValue(key);
        double max = (Double) maxValue(key);
        return (float) util.MathUtil.normalize(value, min, max);
    }


    public static Object defaultValue(String key) {
        // Every accepted name shares 50.0; the name check exists only to reject unknown names.
        Object doubleValue = 50.0;
        if (TextUtils.equals(key, "Brightness")
            || TextUtils.equals(key, "Exposure")
            || TextUtils.equals(key, "Contrast")
            || TextUtils.equals(key, "Highlights")
            || TextUtils.equals(key, "Shadows")
            || TextUtils.equals(key, "Ambience")
            || TextUtils.equals(key, "Whites")
            || TextUtils.equals(key, "Blacks")
        ) {
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return Double.class.cast(doubleValue);
    }


    public static Object minValue(String key) {
        // The lower bound 0.0 here and the upper bound 100.0 below are the same for all eight
        // names.
        Object doubleValue = 0.0;
        if (TextUtils.equals(key, "Brightness")
            || TextUtils.equals(key, "Exposure")
            || TextUtils.equals(key, "Contrast")
            || TextUtils.equals(key, "Highlights")
            || TextUtils.equals(key, "Shadows")
            || TextUtils.equals(key, "Ambience")
            || TextUtils.equals(key, "Whites")
            || TextUtils.equals(key, "Blacks")
        ) {
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return Double.class.cast(doubleValue);
    }


    public static Object maxValue(String key) {
        Object doubleValue = 100.0;
        if (TextUtils.equals(key, "Brightness")
            || TextUtils.equals(key, "Exposure")
            || TextUtils.equals(key, "Contrast")
            || TextUtils.equals(key, "Highlights")
            || TextUtils.equals(key, "Shadows")
            || TextUtils.equals(key, "Ambience")
            || TextUtils.equals(key, "Whites")
            || TextUtils.equals(key, "Blacks")
        ) {
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return Double.class.cast(doubleValue);
    }

    public static boolean isDefault(String key, Object value) {
        // value must be a Double or the cast throws; an unknown key throws through defaultValue.
        return MathUtil.FloatCompare.isEqual((Double) defaultValue(key), (Double) value);
    }
}
