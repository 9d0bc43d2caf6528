/*
 * Holds the four channel-blur settings: red, green and blue blur amounts, plus a direction flag.
 * They can be reached through plain getters and setters or through dispatch on a PARAM_KEY string.
 * The key-based methods let a caller that knows only a key read or write the value, look up its
 * default and bounds, and turn it into progress without knowing which field backs it. Values can
 * be cloned from another instance or loaded from a LensParamsPresetValueBean, and isTheSameAsAno
 * compares all four fields. Every key lookup throws a RuntimeException for any string other than
 * the four PARAM_KEY constants.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import util.MathUtil;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

public class MNChannelBlurModel {
    public static final String PARAM_KEY_LENS_CHANNEL_BLUR_R = "PARAM_KEY_LENS_CHANNEL_BLUR_R";
    public static final String PARAM_KEY_LENS_CHANNEL_BLUR_G = "PARAM_KEY_LENS_CHANNEL_BLUR_G";
    public static final String PARAM_KEY_LENS_CHANNEL_BLUR_B = "PARAM_KEY_LENS_CHANNEL_BLUR_B";
    public static final String PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION = "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION";
    public static final float LENS_CHANNEL_BLUR_R_DEF = 30.0f;
    public static final float LENS_CHANNEL_BLUR_G_DEF = 50.0f;
    public static final float LENS_CHANNEL_BLUR_B_DEF = 100.0f;
    public static final float LENS_CHANNEL_BLUR_DIRECTION_H = 1.0f;
    public static final float LENS_CHANNEL_BLUR_DIRECTION_V = -1.0f;
    public static final float LENS_CHANNEL_BLUR_R_MIN = 0.0f;
    public static final float LENS_CHANNEL_BLUR_G_MIN = 0.0f;
    public static final float LENS_CHANNEL_BLUR_B_MIN = 0.0f;
    public static final float LENS_CHANNEL_BLUR_R_MAX = 100.0f;
    public static final float LENS_CHANNEL_BLUR_G_MAX = 100.0f;
    public static final float LENS_CHANNEL_BLUR_B_MAX = 100.0f;
    /**
     * A new instance starts at 30, 50 and 100 for the channels and at
     * LENS_CHANNEL_BLUR_DIRECTION_H (1.0f) for direction.
     */
    private float r = LENS_CHANNEL_BLUR_R_DEF;
    private float g = LENS_CHANNEL_BLUR_G_DEF;
    private float b = LENS_CHANNEL_BLUR_B_DEF;
    /**
     * Direction holds one of two flag values, 1.0f or -1.0f. It is stored as a float so it passes
     * through the same float-based key methods as the channels.
     */
    private float direction = LENS_CHANNEL_BLUR_DIRECTION_H;

    public MNChannelBlurModel() {
    }

    /**
     * Copies each field from another; a null argument throws NullPointerException.
     */
    public MNChannelBlurModel(MNChannelBlurModel another) {
        r = another.r;
        g = another.g;
        b = another.b;
        direction = another.direction;
    }

    /**
     * Overwrites all four fields in place, so every existing reference to this instance sees the
     * new values.
     */
    public void copyValueFrom(MNChannelBlurModel another) {
        r = another.r;
        g = another.g;
        b = another.b;
        direction = another.direction;
    }

    /**
     * Picks the getter for paramKey and casts the autoboxed Float to clazz. Because of that cast,
     * clazz must be Float.class or a supertype such as Number or Object, or clazz.cast throws
     * ClassCastException. TextUtils.equals accepts null, so a null or unknown key falls through to
     * the RuntimeException. Example: on a new instance, PARAM_KEY_LENS_CHANNEL_BLUR_G with
     * Float.class returns 50.0f.
     */
    public <V> V getVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_R)) {
            obj = getR();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_G)) {
            obj = getG();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_B)) {
            obj = getB();
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION)) {
            obj = getDirection();
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    /**
     * The (float) cast on an Object unboxes a Float, so v must be a Float. An Integer or Double
     * throws ClassCastException, and null throws NullPointerException. No range check is made:
     * values outside the MIN and MAX constants are stored as given.
     */
    public void setVByKey(String paramKey, Object v) {
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_R)) {
            setR((float) v);
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_G)) {
            setG((float) v);
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_B)) {
            setB((float) v);
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION)) {
            setDirection((float) v);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Reads the current value and the static bounds for the same key and hands all three to
     * MathUtil.progressOf. A channel key gets bounds 0 and 100, and the direction key gets -1.0f
     * and 1.0f. An unknown key throws in the first lookup, before the bounds are read.
     */
    public float v2progress(String paramKey) {
        Float v = getVByKeyAs(Float.class, paramKey);
        Float min = getMinVByKeyAs(Float.class, paramKey);
        Float max = getMaxVByKeyAs(Float.class, paramKey);
        return MathUtil.progressOf(v, min, max);
    }

    /**
     * Static default per key. For the direction key it returns LENS_CHANNEL_BLUR_DIRECTION_V
     * (-1.0f), so a reset through this method sets direction to -1.0f.
     */
    public static <V> V getDefVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_R)) {
            obj = LENS_CHANNEL_BLUR_R_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_G)) {
            obj = LENS_CHANNEL_BLUR_G_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_B)) {
            obj = LENS_CHANNEL_BLUR_B_DEF;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION)) {
            obj = LENS_CHANNEL_BLUR_DIRECTION_V;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    /**
     * Lower bounds are 0 for each channel and -1.0f for direction. With the maximum below, the
     * direction range spans exactly its two flag values.
     */
    public static <V> V getMinVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_R)) {
            obj = LENS_CHANNEL_BLUR_R_MIN;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_G)) {
            obj = LENS_CHANNEL_BLUR_G_MIN;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_B)) {
            obj = LENS_CHANNEL_BLUR_B_MIN;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION)) {
            obj = LENS_CHANNEL_BLUR_DIRECTION_V;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    /**
     * Upper bounds are 100 for each channel and 1.0f for direction.
     */
    public static <V> V getMaxVByKeyAs(Class<V> clazz, String paramKey) {
        Object obj;
        if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_R)) {
            obj = LENS_CHANNEL_BLUR_R_MAX;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_G)) {
            obj = LENS_CHANNEL_BLUR_G_MAX;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_B)) {
            obj = LENS_CHANNEL_BLUR_B_MAX;
        } else if (TextUtils.equals(paramKey, PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION)) {
            obj = LENS_CHANNEL_BLUR_DIRECTION_H;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return clazz.cast(obj);
    }

    /**
     * Compares the fields with exact != and returns false at the first difference. A NaN in any
     * field makes the result false even against an identical copy, while 0.0f and -0.0f count as
     * equal.
     */
    public boolean isTheSameAsAno(MNChannelBlurModel another) {
        if (r != another.r) {
            return false;
        }

        if (g != another.g) {
            return false;
        }

        if (b != another.b) {
            return false;
        }

        if (direction != another.direction) {
            return false;
        }

        return true;
    }

    public float getR() {
        return r;
    }

    public void setR(float r) {
        this.r = r;
    }

    public float getG() {
        return g;
    }

    public void setG(float g) {
        this.g = g;
    }

    public float getB() {
        return b;
    }

    public void setB(float b) {
        this.b = b;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    /**
     * Loads all four fields directly from the preset bean with no range check; a null bean throws
     * NullPointerException at the first read.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean lensParamsPresetValueBean) {
        r = lensParamsPresetValueBean.channelBlurR;
        g = lensParamsPresetValueBean.channelBlurG;
        b = lensParamsPresetValueBean.channelBlurB;
        direction = lensParamsPresetValueBean.channelBlurDirection;
    }
}
