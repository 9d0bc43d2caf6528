/*
 * Holds double settings for the two edit types "Temp" and "Tint", which share a range of 0 to 100
 * with a default of 50. getValue reads the map under key 10 for Temp and key 2 for Tint, and uses
 * the default when nothing is stored there. getNormalized passes that value, with the type's min
 * and max, to MathUtil.normalize. Any other edit type, null included, makes every static and
 * instance method throw a RuntimeException.
 */
package app.edit.whiteBalance;

import android.text.TextUtils;

import java.util.Map;

import util.MathUtil;

public final class TempTintValues {
    public Map<Long, Double> values;

    public TempTintValues(Map<Long, Double> values) {
        this.values = values;
    }

    /**
     * Returns the same boxed 50.0 for both types, so callers must cast the Object result to
     * Double.
     */
    public static Object getDefault(String editType) {
        boolean equalTemp = TextUtils.equals(editType, "Temp");
        if (equalTemp || TextUtils.equals(editType, "Tint")) {
            Double defaultValue = 50.0;
            return Double.class.cast(defaultValue);
        }
        throw new RuntimeException("should not reach here.");
    }

    public static Object getMax(String editType) {
        boolean equalTemp = TextUtils.equals(editType, "Temp");
        if (equalTemp || TextUtils.equals(editType, "Tint")) {
            Double max = 100.0;
            return Double.class.cast(max);
        }
        throw new RuntimeException("should not reach here.");
    }

    public static Object getMin(String editType) {
        boolean equalTemp = TextUtils.equals(editType, "Temp");
        if (equalTemp || TextUtils.equals(editType, "Tint")) {
            Double minValue = 0.0;
            return Double.class.cast(minValue);
        }
        throw new RuntimeException("should not reach here.");
    }

    /**
     * Throws ClassCastException if value is not a Double; equality is judged by
     * MathUtil.LooseCompare rather than by ==.
     */
    public static boolean isDefault(String editType, Object value) {
        Double defaultValue = (Double) getDefault(editType);
        Double doubleValue = (Double) value;
        boolean result = MathUtil.LooseCompare.isEqual(defaultValue, doubleValue);
        return result;
    }

    /**
     * The Tint branch is reached only after the Temp test fails, so an unknown type falls through
     * to the throw before any map lookup.
     */
    public final <V> V getValue(Class<V> cls, String editType) {
        Object result = null;
        boolean isTemp = TextUtils.equals(editType, "Temp");
        if (isTemp) {
            Long tempKey = 10L;
            result = values.get(tempKey);
        } else {
            boolean tint = TextUtils.equals(editType, "Tint");
            if (!tint) {
                throw new RuntimeException("should not reach here.");
            }
            Long tintKey = 2L;
            result = values.get(tintKey);
        }
        // Covers both a missing key and a key stored with a null value.
        if (result == null) {
            result = getDefault(editType);
        }
        // Handed back as the caller's type (a Kotlin Double names the primitive double class).
        return (V) result;
    }

    /**
     * The value, min and max are all widened to double before normalizing, and only the result is
     * narrowed to float.
     */
    public final float getNormalized(String editType) {
        Number cast = getValue(Double.class, editType);
        double doublevalue  = cast.doubleValue();

        Number cast1 = (Double)getMin(editType);
        double doublevalue1  = cast1.doubleValue();

        Number cast2 = (Double)getMax(editType);
        double doublevalue2  = cast2.doubleValue();

        return (float) MathUtil.normalize(doublevalue,doublevalue1,doublevalue2);
    }


}
