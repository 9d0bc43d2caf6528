package app.edit.tune;

import util.MathUtil;

import android.text.TextUtils;

import java.util.Map;

/**
 * Reads the four grain parameters from a shared map under keys Amount 12, Highlight 1201, Size
 * 1202 and Roughness 1203; every parameter ranges from 0 to 100.
 */
public final class GrainValues {
    public Map<Long, Double> adjustValuesMap;

    public GrainValues(Map<Long, Double> adjustValuesMap) {
        this.adjustValuesMap = adjustValuesMap;
    }

    public static Object getDefaultValue(String paramKey) {
        if (TextUtils.equals(paramKey, "Amount")) {
            return 0.0;
        } else if (TextUtils.equals(paramKey, "Highlight")) {
            return 25.0;
        } else if (TextUtils.equals(paramKey, "Size")) {
            return 25.0;
        } else if (TextUtils.equals(paramKey, "Roughness")) {
            return 50.0;
        }
        throw new RuntimeException("should not reach here.");
    }

    /** The lowest value of each parameter. */
    public static Object getFallbackValue(String paramKey) {
        checkKey(paramKey);
        return 0.0;
    }

    public static Object getMaxValue(String paramKey) {
        checkKey(paramKey);
        return 100.0;
    }

    public static boolean isDefault(String paramKey, Object value) {
        return MathUtil.FloatCompare.isEqual((Double) getDefaultValue(paramKey), (Double) value);
    }

    /** True when the value differs from the parameter's default. */
    public static boolean isAdjusted(String paramKey, Object value) {
        return !isDefault(paramKey, value);
    }

    /** The value as a fraction of the parameter's range: 25 of 100 gives 0.25. */
    public final float getProgress(String paramKey) {
        return (float) (getValue(Double.class, paramKey) / (Double) getMaxValue(paramKey));
    }

    /** Unknown keys throw. A missing entry yields the default without being stored. */
    public final <V> V getValue(Class<V> clazz, String paramKey) {
        Object value;
        if (TextUtils.equals(paramKey, "Amount")) {
            value = adjustValuesMap.get(12L);
        } else if (TextUtils.equals(paramKey, "Highlight")) {
            value = adjustValuesMap.get(1201L);
        } else if (TextUtils.equals(paramKey, "Size")) {
            value = adjustValuesMap.get(1202L);
        } else if (TextUtils.equals(paramKey, "Roughness")) {
            value = adjustValuesMap.get(1203L);
        } else {
            throw new RuntimeException("should not reach here.");
        }
        if (value == null) {
            value = getDefaultValue(paramKey);
        }
        return (V) value;
    }

    private static void checkKey(String paramKey) {
        getDefaultValue(paramKey);
    }
}
