/*
 * Holds one glass-blur intensity and exposes it through key-based get, set, default, bounds and
 * progress methods, plus copying, comparison and preset loading. The only accepted key is
 * PARAM_KEY_LENS_GLASS_BLUR_INTENSITY; any other key throws a RuntimeException in each lookup.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import util.MathUtil;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

public class MNGlassBlurModel {
    public static final String PARAM_KEY_LENS_GLASS_BLUR_INTENSITY = "PARAM_KEY_LENS_GLASS_BLUR_INTENSITY";
    public static final float LENS_GLASS_BLUR_INTENSITY_DEF = 10.0f;
    public static final float LENS_GLASS_BLUR_INTENSITY_MIN = 0.0f;
    public static final float LENS_GLASS_BLUR_INTENSITY_MAX = 100.0f;
    /**
     * Starts at the default of 10. The setter does not enforce the 0 to 100 range.
     */
    private float intensity = LENS_GLASS_BLUR_INTENSITY_DEF;

    public MNGlassBlurModel() {
    }

    public MNGlassBlurModel(MNGlassBlurModel another) {
        intensity = another.intensity;
    }

    public void copyValueFrom(MNGlassBlurModel another) {
        intensity = another.intensity;
    }

    /**
     * Returns intensity as a boxed Float cast to clazz, so clazz must accept a Float. Example: a
     * new instance with Float.class returns 10.0f.
     */
    public <V> V getVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_GLASS_BLUR_INTENSITY)) {
            obj = getIntensity();
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    /**
     * v must be a boxed Float: other types throw ClassCastException, and null throws
     * NullPointerException.
     */
    public void setVByKey(String paramKey, Object v) {
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_GLASS_BLUR_INTENSITY)) {
            setIntensity((float) v);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Passes intensity with bounds 0 and 100 to MathUtil.progressOf.
     */
    public float v2progress(String paramKey) {
        Float v = getVByKeyAs(Float.class, paramKey);
        Float min = getMinVByKeyAs(Float.class, paramKey);
        Float max = getMaxVByKeyAs(Float.class, paramKey);
        return MathUtil.progressOf(v, min, max);
    }

    public static <V> V getDefVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_GLASS_BLUR_INTENSITY)) {
            obj = LENS_GLASS_BLUR_INTENSITY_DEF;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    public static <V> V getMinVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_GLASS_BLUR_INTENSITY)) {
            obj = LENS_GLASS_BLUR_INTENSITY_MIN;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    public static <V> V getMaxVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_GLASS_BLUR_INTENSITY)) {
            obj = LENS_GLASS_BLUR_INTENSITY_MAX;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    /**
     * The name is isTheSameAno, not isTheSameAsAno as in the other models, so callers must use
     * this spelling. The comparison uses exact !=, so a NaN intensity never matches.
     */
    public boolean isTheSameAno(MNGlassBlurModel another) {
        if (intensity != another.intensity) {
            return false;
        }
        return true;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    /**
     * Takes glassBlurIntensity from the preset without clamping.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean lensParamsPresetValueBean) {
        intensity = lensParamsPresetValueBean.glassBlurIntensity;
    }
}
