/*
 * Reads the four dispersion parameters from an adjust-value map by key, with fixed defaults and a
 * shared 0 to 100 range. The static helpers return the default, minimum and maximum for each key
 * and throw on any other key. The instance methods read the map, use defaults for missing entries,
 * and clamp values for display.
 */
package app.tune.dispersion;

import util.MathUtil;

import android.text.TextUtils;

import java.util.Map;

public final class DispersionValues {
	/**
	 * Must be set before getValue or getFloatValue is called. Keys 26 to 29 hold Radius, Strength,
	 * DispersionX and DispersionY.
	 */
	public Map<Long, Double> adjustValues;

	public static Object defaultValue(String paramKey) {
		if (TextUtils.equals(paramKey, "Radius")) {
			return Double.class.cast(0.0);
		} else if (TextUtils.equals(paramKey, "Strength")) {
			return Double.class.cast(0.0);
		} else if (TextUtils.equals(paramKey, "DispersionX")) {
			return Double.class.cast(50.0);
		} else if (TextUtils.equals(paramKey, "DispersionY")) {
			return Double.class.cast(50.0);
		}
		throw new RuntimeException("should not reach here.");
	}

	public static Object maxValue(String paramKey) {
		if (TextUtils.equals(paramKey, "Radius")) {
			return Double.class.cast(100.0);
		} else if (TextUtils.equals(paramKey, "Strength")) {
			return Double.class.cast(100.0);
		} else if (TextUtils.equals(paramKey, "DispersionX")) {
			return Double.class.cast(100.0);
		} else if (TextUtils.equals(paramKey, "DispersionY")) {
			return Double.class.cast(100.0);
		}
		throw new RuntimeException("should not reach here.");
	}

	public static Object minValue(String paramKey) {
		if (TextUtils.equals(paramKey, "Radius")) {
			return Double.class.cast(0.0);
		} else if (TextUtils.equals(paramKey, "Strength")) {
			return Double.class.cast(0.0);
		} else if (TextUtils.equals(paramKey, "DispersionX")) {
			return Double.class.cast(0.0);
		} else if (TextUtils.equals(paramKey, "DispersionY")) {
			return Double.class.cast(0.0);
		}
		throw new RuntimeException("should not reach here.");
	}

	/**
	 * Both sides are cast to Double, so value must be a Double; the comparison itself is done by
	 * MathUtil.FloatCompare.isEqual.
	 */
	public static boolean isDefault(String paramKey, Object value) {
		Double anObject = (Double) defaultValue(paramKey);
		Double another = (Double) value;
		return MathUtil.FloatCompare.isEqual(anObject, another);
	}

	public final float getFloatValue(String paramKey) {
		// Clamps the stored value into its range; for example, a stored Radius of 120 gives 100.0f
		// and -5 gives 0.0f.
		return (float) MathUtil.clamp(this.getValue(Double.class, paramKey),
				(Double) minValue(paramKey),
				(Double) maxValue(paramKey)
		);
	}

	public final <V> V getValue(Class<V> clazz, String paramKey) {
		Object value = null;
		if (TextUtils.equals(paramKey, "Radius")) {
			value = adjustValues.get(26L);
		} else if (TextUtils.equals(paramKey, "Strength")) {
			value = adjustValues.get(27L);
		} else if (TextUtils.equals(paramKey, "DispersionX")) {
			value = adjustValues.get(28L);
		} else if (TextUtils.equals(paramKey, "DispersionY")) {
			value = adjustValues.get(29L);
		} else {
			throw new RuntimeException("should not reach here.");
		}
		// A missing entry reads as the default; for example, an empty map gives 50.0 for
		// DispersionX.
		if (value == null) {
			if (TextUtils.equals(paramKey, "Radius")) {
				value = 0.0;
			} else if (TextUtils.equals(paramKey, "Strength")) {
				value = 0.0;
			} else if (TextUtils.equals(paramKey, "DispersionX")) {
				value = 50.0;
			} else if (TextUtils.equals(paramKey, "DispersionY")) {
				value = 50.0;
			}
		}
		// Unchecked cast: clazz is not used, so the caller must ask for a type that a Double can
		// be assigned to.
		return (V) value;
	}
}
