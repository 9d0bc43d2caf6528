/*
 * Holds two focus-rotate-blur settings, enhance and radius, reached through PARAM_KEY strings for
 * get, set, progress conversion, and static default, min and max lookups. Instances can also be
 * copied, compared and loaded from a preset. Both keys share one range, 0 to 100, and one default,
 * 50. So the static lookups test the two keys together and return the ENHANCE constants for
 * either. Any other key throws a RuntimeException.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import util.MathUtil;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

public class MNFocusRotateBlurModel {
    /**
     * The string value of this key ends in STRENGTH, not ENHANCE, so anything matching on the raw
     * text must use that spelling.
     */
    public static final String PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_ENHANCE = "PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_STRENGTH";
    public static final String PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS = "PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS";
    public static final float FOCUS_ROTATE_BLUR_ENHANCE_MIN = 0.0f;
    public static final float FOCUS_ROTATE_BLUR_RADIUS_MIN = 0.0f;
    public static final float FOCUS_ROTATE_BLUR_ENHANCE_DEF = 50.0f;
    public static final float FOCUS_ROTATE_BLUR_RADIUS_DEF = 50.0f;
    public static final float FOCUS_ROTATE_BLUR_ENHANCE_MAX = 100.0f;
    public static final float FOCUS_ROTATE_BLUR_RADIUS_MAX = 100.0f;

    /**
     * Neither field has an initializer, so a new instance starts at 0.0f for both. The value 50
     * applies only when fetched through getDefVByKeyAs or loaded from a preset.
     */
    private float enhance;
    private float radius;

    public MNFocusRotateBlurModel() {
    }

    public MNFocusRotateBlurModel(MNFocusRotateBlurModel another) {
        enhance = another.enhance;
        radius = another.radius;
    }

    public void copyValueFrom(MNFocusRotateBlurModel another) {
        enhance = another.enhance;
        radius = another.radius;
    }

    /**
     * Returns the boxed Float for the key cast to clazz. clazz must be Float.class or a supertype,
     * otherwise clazz.cast throws ClassCastException.
     */
    public <V> V getVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_ENHANCE)) {
            obj = getEnhance();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS)) {
            obj = getRadius();
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    /**
     * v must be a boxed Float: the (float) cast throws ClassCastException for other number types
     * and NullPointerException for null. Values are stored without clamping.
     */
    public void setVByKey(String paramKey, Object v) {
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_ENHANCE)) {
            setEnhance((float) v);
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS)) {
            setRadius((float) v);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Passes the current value with bounds 0 and 100 to MathUtil.progressOf. An unknown key throws
     * in the first lookup.
     */
    public float v2progress(String paramKey) {
        Float v = getVByKeyAs(Float.class, paramKey);
        Float min = getMinVByKeyAs(Float.class, paramKey);
        Float max = getMaxVByKeyAs(Float.class, paramKey);
        return MathUtil.progressOf(v, min, max);
    }

    /**
     * Either key yields FOCUS_ROTATE_BLUR_ENHANCE_DEF, which equals FOCUS_ROTATE_BLUR_RADIUS_DEF
     * at 50. If the two defaults are ever made to differ, the radius key needs its own branch.
     */
    public static <V> V getDefVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_ENHANCE)
                || TextUtils.equals(paramKey, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS)) {
            obj = FOCUS_ROTATE_BLUR_ENHANCE_DEF;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    /**
     * Both keys share the ENHANCE minimum, which equals the radius minimum of 0.
     */
    public static <V> V getMinVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_ENHANCE)
                || TextUtils.equals(paramKey, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS)) {
            obj = FOCUS_ROTATE_BLUR_ENHANCE_MIN;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    /**
     * Both keys share the ENHANCE maximum, which equals the radius maximum of 100.
     */
    public static <V> V getMaxVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_ENHANCE)
                || TextUtils.equals(paramKey, PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS)) {
            obj = FOCUS_ROTATE_BLUR_ENHANCE_MAX;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    /**
     * Compares both fields with exact !=, so a NaN in either makes the models unequal.
     */
    public boolean isTheSameAsAno(MNFocusRotateBlurModel another) {
        if (enhance != another.enhance) {
            return false;
        }

        if (radius != another.radius) {
            return false;
        }

        return true;
    }

    public float getEnhance() {
        return enhance;
    }

    public void setEnhance(float enhance) {
        this.enhance = enhance;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Copies both values from the preset bean with no range check.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean lensParamsPresetValueBean) {
        enhance = lensParamsPresetValueBean.focusRotateBlurEnhance;
        radius = lensParamsPresetValueBean.focusRotateBlurRadius;
    }
}
