/*
 * Holds one set of asterism lens parameters. These are an integer threshold and angle, float count
 * and ray settings, and an integer max-count limit. Values come in through setters, through copies
 * from another instance or a preset bean, or through the string-keyed setVByKey. They go out
 * through getters, getVByKeyAs or v2progress. The keyed instance methods and the static default,
 * min and max lookups all branch on the same five PARAM_KEY constants, so a key added to one chain
 * must be added to every chain, or lookups for it throw. isTheSameAsAno compares two instances
 * field by field.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import util.MathUtil;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

public class AsterismModel {

    private static final float THRESHOLD_MIN = 0;
    private static final float THRESHOLD_MAX = 100;
    private static final float THRESHOLD_DEF = 45;

    /**
     * These bounds and defaults are public; the keyed lookups below return them boxed as Float, so
     * a Class argument other than Float or one of its supertypes fails the cast.
     */
    public static final float COUNT_MIN = 0;
    public static final float COUNT_MAX = 100f;
    public static final float COUNT_DEF = 100;

    public static final float RAY_STRENGTH_MIN = 0f;
    public static final float RAY_STRENGTH_MAX = 100;
    public static final float RAY_STRENGTH_DEF = 40;

    public static final float RAY_LENGTH_MIN = 0;
    public static final float RAY_LENGTH_MAX = 100;
    public static final float RAY_LENGTH_DEF = 70f;

    public static final float RAY_COUNT_MIN = 0;
    public static final float RAY_COUNT_MAX = 20f;
    public static final float RAY_COUNT_DEF = 6;

    private static final float RAY_SHARPNESS_MIN = 0;
    private static final float RAY_SHARPNESS_MAX = 100;
    private static final float RAY_SHARPNESS_DEF = 40;

    public static final float RAY_WIDTH_MIN = 0;
    public static final float RAY_WIDTH_MAX = 100;
    public static final float RAY_WIDTH_DEF = 40;

    /**
     * Fields without an initializer (threshold, count, angle, raySharpness) start at zero, while
     * the four ray fields start at their declared defaults.
     */
    private int threshold;
    private float count;
    private int angle;
    private float rayStrength = RAY_STRENGTH_DEF;
    private float rayLength = RAY_LENGTH_DEF;
    private float rayCount = RAY_COUNT_DEF;
    private float raySharpness;
    private float rayWidth = RAY_WIDTH_DEF;

    /**
     * The initializer refers to a constant declared further down; this is legal because
     * ASTERISM_MAX_COUNT_DEF is a static compile-time constant, so a new instance starts at 200.
     */
    private int asterismMaxCount = ASTERISM_MAX_COUNT_DEF;

    /**
     * Copies all nine fields by value, the same set the copy constructor copies.
     */
    public void copyValueFrom(AsterismModel another) {
        this.threshold = another.threshold;
        this.count = another.count;
        this.angle = another.angle;
        this.rayStrength = another.rayStrength;
        this.rayLength = another.rayLength;
        this.rayCount = another.rayCount;
        this.raySharpness = another.raySharpness;
        this.rayWidth = another.rayWidth;
        this.asterismMaxCount = another.asterismMaxCount;
    }

    /**
     * The preset bean supplies eight asterism values; asterismMaxCount is not among them, so it
     * keeps whatever value this instance already had.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean another) {
        this.threshold = another.asterismThreshold;
        this.count = another.asterismCount;
        this.angle = another.asterismAngle;
        this.rayStrength = another.asterismRayStrength;
        this.rayLength = another.asterismRayLength;
        this.rayCount = another.asterismRayCount;
        this.raySharpness = another.asterismRaySharpness;
        this.rayWidth = another.asterismRayWidth;
    }

    public int getAngle() {
        return angle;
    }

    public int getAsterismMaxCount() {
        return asterismMaxCount;
    }

    public float getCount() {
        return count;
    }

    public float getRayCount() {
        return rayCount;
    }

    public float getRayLength() {
        return rayLength;
    }

    public float getRaySharpness() {
        return raySharpness;
    }

    public float getRayStrength() {
        return rayStrength;
    }

    public float getRayWidth() {
        return rayWidth;
    }

    public int getThreshold() {
        return threshold;
    }

    /**
     * Ints are compared exactly and floats with FloatCompare.isEqual; asterismMaxCount is an int
     * that is widened to float for that call. Returns false at the first field that differs, and
     * ano must be non-null.
     */
    public boolean isTheSameAsAno(AsterismModel ano) {
        if (this.threshold != ano.threshold) {
            return false;
        }
        if (!MathUtil.FloatCompare.isEqual(this.count, ano.count)) {
            return false;
        }
        if (this.angle != ano.angle) {
            return false;
        }
        if (!MathUtil.FloatCompare.isEqual(this.rayStrength, ano.rayStrength)) {
            return false;
        }
        if (!MathUtil.FloatCompare.isEqual(this.rayLength, ano.rayLength)) {
            return false;
        }
        if (!MathUtil.FloatCompare.isEqual(this.rayCount, ano.rayCount)) {
            return false;
        }
        if (!MathUtil.FloatCompare.isEqual(this.raySharpness, ano.raySharpness)) {
            return false;
        }
        if (!MathUtil.FloatCompare.isEqual(this.rayWidth, ano.rayWidth)) {
            return false;
        }
        if (!MathUtil.FloatCompare.isEqual(this.asterismMaxCount, ano.asterismMaxCount)) {
            return false;
        }
        return true;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setAsterismMaxCount(int asterismMaxCount) {
        this.asterismMaxCount = asterismMaxCount;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public void setRayCount(float rayCount) {
        this.rayCount = rayCount;
    }

    public void setRayLength(float rayLength) {
        this.rayLength = rayLength;
    }

    public void setRaySharpness(float raySharpness) {
        this.raySharpness = raySharpness;
    }

    public void setRayStrength(float rayStrength) {
        this.rayStrength = rayStrength;
    }

    public void setRayWidth(float rayWidth) {
        this.rayWidth = rayWidth;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Only these five parameters can be reached by key; threshold, angle, raySharpness and
     * asterismMaxCount are reached only through their own getters and setters.
     */
    public static final String PARAM_KEY_ASTERISM_COUNT = "PARAM_KEY_ASTERISM_COUNT";
    public static final String PARAM_KEY_ASTERISM_RAY_COUNT = "PARAM_KEY_ASTERISM_RAY_COUNT";
    public static final String PARAM_KEY_ASTERISM_RAY_WIDTH = "PARAM_KEY_ASTERISM_RAY_WIDTH";
    public static final String PARAM_KEY_ASTERISM_RAY_STRENGTH = "PARAM_KEY_ASTERISM_RAY_STRENGTH";
    public static final String PARAM_KEY_ASTERISM_RAY_LENGTH = "PARAM_KEY_ASTERISM_RAY_LENGTH";

    /**
     * Returns the default for the key, boxed to Float and then cast to clazz; for example, the
     * ray-count key gives 6.0f. A null or unmatched key falls through to the last branch and
     * throws.
     */
    public static <V> V getDefVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_ASTERISM_COUNT)) {
            // the default reported for the count key is its minimum, not COUNT_DEF
            return clazz.cast(COUNT_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_COUNT)) {
            return clazz.cast(RAY_COUNT_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_WIDTH)) {
            return clazz.cast(RAY_WIDTH_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_STRENGTH)) {
            return clazz.cast(RAY_STRENGTH_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_LENGTH)) {
            return clazz.cast(RAY_LENGTH_DEF);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Upper bound for each key: 20 for ray count and 100 for the other four. It uses the same key
     * chain and fails the same way as getDefVByKeyAs.
     */
    public static <V> V getMaxVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_ASTERISM_COUNT)) {
            return clazz.cast(COUNT_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_COUNT)) {
            return clazz.cast(RAY_COUNT_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_WIDTH)) {
            return clazz.cast(RAY_WIDTH_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_STRENGTH)) {
            return clazz.cast(RAY_STRENGTH_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_LENGTH)) {
            return clazz.cast(RAY_LENGTH_MAX);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Lower bound for each key; all five keys map to 0.
     */
    public static <V> V getMinVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_ASTERISM_COUNT)) {
            return clazz.cast(COUNT_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_COUNT)) {
            return clazz.cast(RAY_COUNT_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_WIDTH)) {
            return clazz.cast(RAY_WIDTH_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_STRENGTH)) {
            return clazz.cast(RAY_STRENGTH_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_LENGTH)) {
            return clazz.cast(RAY_LENGTH_MIN);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Starting value of asterismMaxCount for new instances.
     */
    public static final int ASTERISM_MAX_COUNT_DEF = 200;

    /**
     * Reads the current field through its getter, so the result reflects the latest setter or copy
     * call.
     */
    public <V> V getVByKeyAs(Class<V> clazz, String key) {
        if (TextUtils.equals(key, PARAM_KEY_ASTERISM_COUNT)) {
            return clazz.cast(getCount());
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_COUNT)) {
            return clazz.cast(getRayCount());
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_WIDTH)) {
            return clazz.cast(getRayWidth());
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_STRENGTH)) {
            return clazz.cast(getRayStrength());
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_LENGTH)) {
            return clazz.cast(getRayLength());
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * v is cast to Float, so passing an Integer or Double throws ClassCastException and passing
     * null throws NullPointerException on unboxing. Values are stored as given and are not clamped
     * to the min and max bounds.
     */
    public void setVByKey(String key, Object v) {
        if (TextUtils.equals(key, PARAM_KEY_ASTERISM_COUNT)) {
            setCount((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_COUNT)) {
            setRayCount((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_WIDTH)) {
            setRayWidth((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_STRENGTH)) {
            setRayStrength((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_ASTERISM_RAY_LENGTH)) {
            setRayLength((Float) v);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Combines the three keyed lookups for one key. The current value, min and max are passed to
     * MathUtil.normalize; for example, ray count at its default passes 6, 0 and 20. An unknown key
     * throws from the first lookup.
     */
    public float v2progress(String key) {
        Float value = getVByKeyAs(Float.class, key);
        Float min = getMinVByKeyAs(Float.class, key);
        Float max = getMaxVByKeyAs(Float.class, key);
        return MathUtil.normalize(value, min, max);
    }

    public AsterismModel() {
    }

    /**
     * Copy constructor that performs the same nine-field copy as copyValueFrom.
     */
    public AsterismModel(AsterismModel another) {
        this.threshold = another.threshold;
        this.count = another.count;
        this.angle = another.angle;
        this.rayStrength = another.rayStrength;
        this.rayLength = another.rayLength;
        this.rayCount = another.rayCount;
        this.raySharpness = another.raySharpness;
        this.rayWidth = another.rayWidth;
        this.asterismMaxCount = another.asterismMaxCount;
    }
}
