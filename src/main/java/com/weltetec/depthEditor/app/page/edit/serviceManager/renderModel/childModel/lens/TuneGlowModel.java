/*
 * Holds one glow amount, ranging 0 to 100 with a default of 0. It is exposed through key-based
 * get, set, default, bounds and progress methods, plus copying, comparison and preset loading.
 * Only PARAM_KEY_TUNE_GLOW is accepted; any other key throws a RuntimeException.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import util.MathUtil;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

public class TuneGlowModel {
    public static final String PARAM_KEY_TUNE_GLOW = "PARAM_KEY_TUNE_GLOW";
    /**
     * The default and range constants are private, so outside code reaches them only through the
     * static lookups by key.
     */
    private static final float TUNE_GLOW_DEF = 0;
    private static final float TUNE_GLOW_MIN = 0;
    private static final float TUNE_GLOW_MAX = 100f;
    private float glow = TUNE_GLOW_DEF;

    public TuneGlowModel() {
    }

    public TuneGlowModel(TuneGlowModel another) {
        glow = another.glow;
    }

    public void copyValueFrom(TuneGlowModel another) {
        glow = another.glow;
    }

    /**
     * Returns glow boxed as a Float and cast to clazz, so clazz must accept a Float.
     */
    public <V> V getVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_TUNE_GLOW)) {
            obj = getGlow();
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    /**
     * v must be a boxed Float, and the setter does not clamp it to 0 to 100.
     */
    public void setVByKey(String paramKey, Object v) {
        if (TextUtils.equals(paramKey, PARAM_KEY_TUNE_GLOW)) {
            setGlow((float) v);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Reads the value and bounds directly rather than through the key lookups, so the key is
     * checked once. Example: with glow at its default, MathUtil.progressOf receives 0, 0 and 100.
     */
    public float v2progress(String paramKey) {
        Float v;
        Float min;
        Float max;
        if (TextUtils.equals(paramKey, PARAM_KEY_TUNE_GLOW)) {
            v = getGlow();
            min = TUNE_GLOW_MIN;
            max = TUNE_GLOW_MAX;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return MathUtil.progressOf(v, min, max);
    }

    /**
     * TUNE_GLOW_DEF is a float, so obj is the Float 0.0f and clazz must accept a Float.
     */
    public static <V> V getDefVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_TUNE_GLOW)) {
            obj = TUNE_GLOW_DEF;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    public static <V> V getMinVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_TUNE_GLOW)) {
            obj = TUNE_GLOW_MIN;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    public static <V> V getMaxVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_TUNE_GLOW)) {
            obj = TUNE_GLOW_MAX;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    /**
     * Compares through MathUtil.FloatCompare.nearlyEqual instead of the exact != used by the blur
     * models.
     */
    public boolean isTheSameAsAno(TuneGlowModel another) {
        if (!MathUtil.FloatCompare.nearlyEqual(glow, another.glow)) {
            return false;
        }
        return true;
    }

    public float getGlow() {
        return glow;
    }

    public void setGlow(float glow) {
        this.glow = glow;
    }

    /**
     * Takes tuneGlow from the preset without a range check.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean lensParamsPresetValueBean) {
        glow = lensParamsPresetValueBean.tuneGlow;
    }
}
