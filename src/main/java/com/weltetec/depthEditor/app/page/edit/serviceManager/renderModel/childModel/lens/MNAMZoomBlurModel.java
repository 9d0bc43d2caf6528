/*
 * Holds the three zoom-blur values (enhance, centerX, centerY) and exposes each through typed
 * accessors and through string keys, so callers can read, write and bound any of them by key. Each
 * key has static min, max and default constants. The generic getters box the float and cast it to
 * the requested class. Copying, preset loading and comparison always handle all three fields
 * together.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import util.MathUtil;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

public class MNAMZoomBlurModel {

    public static final float LENS_AM_ZOOM_BLUR_ENHANCE_MIN = 0f;
    public static final float LENS_AM_ZOOM_BLUR_ENHANCE_MAX = 100f;
    public static final float LENS_AM_ZOOM_BLUR_ENHANCE_DEF = 0f;

    public static final float LENS_AM_ZOOM_BLUR_CENTER_X_MIN = 0f;
    public static final float LENS_AM_ZOOM_BLUR_CENTER_X_MAX = 100f;
    public static final float LENS_AM_ZOOM_BLUR_CENTER_X_DEF = 50f;
    public static final float LENS_AM_ZOOM_BLUR_CENTER_Y_MIN = 0f;
    public static final float LENS_AM_ZOOM_BLUR_CENTER_Y_MAX = 100f;
    public static final float LENS_AM_ZOOM_BLUR_CENTER_Y_DEF = 50f;


    public static final String PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH = "PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH";
    public static final String PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X = "PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X";
    public static final String PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y = "PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y";

    /**
     * Returns the current value for key. The float is boxed to Float before VClass.cast, so Float,
     * Number or Object work but Integer.class throws ClassCastException. Any other key, including
     * null, ends in RuntimeException.
     */
    public <V> V getVByKeyAs(Class<V> VClass, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH)) {
            return VClass.cast(getEnhance());
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X)) {
            return VClass.cast(getCenterX());
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y)) {
            return VClass.cast(getCenterY());
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Static, so a caller can read bounds without an instance. Every key currently has the range 0
     * to 100.
     */
    public static <V> V getMinVByKeyAs(Class<V> VClass, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH)) {
            return VClass.cast(LENS_AM_ZOOM_BLUR_ENHANCE_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X)) {
            return VClass.cast(LENS_AM_ZOOM_BLUR_CENTER_X_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y)) {
            return VClass.cast(LENS_AM_ZOOM_BLUR_CENTER_Y_MIN);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    public static <V> V getMaxVByKeyAs(Class<V> VClass, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH)) {
            return VClass.cast(LENS_AM_ZOOM_BLUR_ENHANCE_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X)) {
            return VClass.cast(LENS_AM_ZOOM_BLUR_CENTER_X_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y)) {
            return VClass.cast(LENS_AM_ZOOM_BLUR_CENTER_Y_MAX);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * These defaults match the field initializers below: 0 for strength and 50 for each center.
     */
    public static <V> V getDefVByKeyAs(Class<V> VClass, String key) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH)) {
            return VClass.cast(LENS_AM_ZOOM_BLUR_ENHANCE_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X)) {
            return VClass.cast(LENS_AM_ZOOM_BLUR_CENTER_X_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y)) {
            return VClass.cast(LENS_AM_ZOOM_BLUR_CENTER_Y_DEF);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * v must be a Float. An Integer or Double throws ClassCastException, and null throws
     * NullPointerException on unboxing. Nothing is clamped, so 150f is stored as 150f.
     */
    public void setVByKey(String key, Object v) {
        if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH)) {
            setEnhance((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X)) {
            setCenterX((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y)) {
            setCenterY((Float) v);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Looks up value, min and max for the same key, so an unknown key throws before MathUtil.clamp
     * is reached. For every current key the bounds passed are 0 and 100.
     */
    public float v2progress(String key) {
        Float v = getVByKeyAs(Float.class, key);
        Float min = getMinVByKeyAs(Float.class, key);
        Float max = getMaxVByKeyAs(Float.class, key);
        return MathUtil.clamp(v, min, max);
    }

    /**
     * Initialized from the _DEF constants, so a new instance reports the same values as
     * getDefVByKeyAs.
     */
    private float enhance = LENS_AM_ZOOM_BLUR_ENHANCE_DEF;
    private float centerX = LENS_AM_ZOOM_BLUR_CENTER_X_DEF;
    private float centerY = LENS_AM_ZOOM_BLUR_CENTER_Y_DEF;

    public void copyValueFrom(MNAMZoomBlurModel ano) {
        this.enhance = ano.enhance;
        this.centerX = ano.centerX;
        this.centerY = ano.centerY;
    }

    /**
     * Takes the bean's three values as they are, without checking them against the min/max
     * constants.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        this.enhance = bean.zoomBlurEnhance;
        this.centerX = bean.zoomBlurCenterX;
        this.centerY = bean.zoomBlurCenterY;
    }

    /**
     * Uses exact float !=, so 50f and 50.0001f count as different. A NaN in any field makes the
     * result false, even against an identical copy.
     */
    public boolean isTheSameAsAno(MNAMZoomBlurModel ano) {
        if (enhance != ano.enhance) {
            return false;
        }
        if (centerX != ano.centerX) {
            return false;
        }
        if (centerY != ano.centerY) {
            return false;
        }
        return true;
    }

    /**
     * Leaves the fields at their initializer defaults: enhance 0, centerX 50, centerY 50.
     */
    public MNAMZoomBlurModel() {

    }

    public MNAMZoomBlurModel(MNAMZoomBlurModel ano) {
        this.enhance = ano.enhance;
        this.centerX = ano.centerX;
        this.centerY = ano.centerY;
    }


    public float getEnhance() {
        return enhance;
    }

    public void setEnhance(float enhance) {
        this.enhance = enhance;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }
}
