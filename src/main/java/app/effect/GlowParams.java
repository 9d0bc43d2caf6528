/*
 * Wraps a Long-keyed map of effect values and serves only the "Glow" category. Its default is 0.0,
 * its value lives under key 16 with 0.0 when absent, and its ratio is taken over the range from
 * that default to 100.0. Any other category, null included, throws RuntimeException.
 */
package app.effect;

import util.MathUtil;

import android.text.TextUtils;

import java.util.Map;

public final class GlowParams {

    public Map<Long, Double> values;

    public GlowParams(Map<Long, Double> values) {
        this.values = values;
    }

    public static Object defaultGlow(String category) {
        if (TextUtils.equals(category, "Glow")) {
            return Double.class.cast(0.0);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    public static boolean matchesDefault(String category, Object value) {
        // value must be a Double or the cast throws; the comparison is loose, not exact equality.
        return MathUtil.LooseCompare.isEqual((Double) defaultGlow(category), (Double) value);
    }

    public final <T> T getParam(Class<T> type, String category) {
        if (TextUtils.equals(category, "Glow")) {
            Double value = values.get(16L);
            if (value == null) {
                return (T) (Object) 0.0;
            }
            return (T) value;
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    public final float getGlowRatio(String category) {
        double glow = getParam(Double.class, category);
        double min = (Double) defaultGlow(category);
        if (!TextUtils.equals(category, "Glow")) {
            throw new RuntimeException("should not reach here.");
        }
        double max = Double.class.cast(100.0);
        return (float) MathUtil.normalize(glow, min, max);
    }
}
