/*
 * Holds the three motion-blur settings (distance, strength and angle) as floats, and exposes
 * distance and strength to generic string-keyed code. The key-based methods dispatch on the two
 * PARAM_KEY constants and throw a RuntimeException for any other key, null included. Angle is
 * reachable only through its own getter and setter and through the copy methods. Values come back
 * boxed as Float and cast to the caller's class, and v2progress pairs the current value with that
 * key's bounds.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import util.MathUtil;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

public class TuneMotionBlurModel {

    public static final String PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE = "PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE";
    public static final String PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH = "PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH";

    /**
     * The bounds chain off one another: distance and strength both span 0 to 100, strength
     * defaults to 75, and the angle constants resolve to 0, 0 and 100.
     */
    private static final float TUNE_MOTION_BLUR_DISTANCE_DEF = 0;
    private static final float TUNE_MOTION_BLUR_DISTANCE_MIN = TUNE_MOTION_BLUR_DISTANCE_DEF;
    private static final float TUNE_MOTION_BLUR_DISTANCE_MAX = 100;
    private static final float TUNE_MOTION_BLUR_STRENGTH_DEF = 75;
    private static final float TUNE_MOTION_BLUR_STRENGTH_MIN = TUNE_MOTION_BLUR_DISTANCE_MIN;
    private static final float TUNE_MOTION_BLUR_STRENGTH_MAX = TUNE_MOTION_BLUR_DISTANCE_MAX;
    private static final float TUNE_MOTION_BLUR_ANGLE_DEF = TUNE_MOTION_BLUR_STRENGTH_MIN;
    private static final float TUNE_MOTION_BLUR_ANGLE_MIN = TUNE_MOTION_BLUR_ANGLE_DEF;
    private static final float TUNE_MOTION_BLUR_ANGLE_MAX = TUNE_MOTION_BLUR_STRENGTH_MAX;

    /**
     * Start values repeat the defaults as literals (0, 75, 0), so changing a DEF constant does not
     * change what a new instance holds.
     */
    private float distance = 0;
    private float strength = 75;
    private float angle = 0;


    // region param
    public static <V> V getDefVByKeyAs(Class<V> cls, String key) {
        Object vObj;
        // TextUtils.equals treats two nulls as equal, but neither key constant is null, so a null
        // key falls through to the throw.
        if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE)) {
            vObj = TUNE_MOTION_BLUR_DISTANCE_DEF;
        } else if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH)) {
            vObj = TUNE_MOTION_BLUR_STRENGTH_DEF;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        // The float constant was autoboxed to Float, so cls must be Float.class or a supertype
        // such as Number or Object; Integer.class or Double.class throw ClassCastException.
        return cls.cast(vObj);
    }

    /**
     * Same dispatch as getDefVByKeyAs; both keys give 100.
     */
    public static <V> V getMaxVByKeyAs(Class<V> cls, String key) {
        Object vObj;
        if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE)) {
            vObj = TUNE_MOTION_BLUR_DISTANCE_MAX;
        } else if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH)) {
            vObj = TUNE_MOTION_BLUR_STRENGTH_MAX;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return cls.cast(vObj);
    }

    /**
     * Both keys give 0.
     */
    public static <V> V getMinVByKeyAs(Class<V> cls, String key) {
        Object vObj;
        if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE)) {
            vObj = TUNE_MOTION_BLUR_DISTANCE_MIN;
        } else if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH)) {
            vObj = TUNE_MOTION_BLUR_STRENGTH_MIN;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return cls.cast(vObj);
    }

    /**
     * Unlike the three static lookups, this reads the instance's current value, and the returned
     * Float is a separate box, so nothing done with it reaches the model.
     */
    public <V> V getVByKeyAs(Class<V> cls, String key) {
        Object vObj;
        if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE)) {
            vObj = getDistance();
        } else if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH)) {
            vObj = getStrength();
        } else {
            throw new RuntimeException("should not reach here.");
        }
        return cls.cast(vObj);
    }

    public void setVByKey(String key, Object vObj) {
        if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE)) {
            // Casting Object to float unboxes a Float; an Integer or Double argument throws
            // ClassCastException and null throws NullPointerException. The value is stored without
            // clamping to the min and max.
            setDistance((float) vObj);
        } else if (TextUtils.equals(key, PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH)) {
            setStrength((float) vObj);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    public float v2progress(String key) {
        // Example: with strength 75 this passes 75, 0 and 100 to MathUtil.normalize. Float.class
        // matches the boxed type, so none of the three casts fail.
        Float cur = getVByKeyAs(Float.class, key);
        Float min = getMinVByKeyAs(Float.class, key);
        Float max = getMaxVByKeyAs(Float.class, key);
        return MathUtil.normalize(cur, min, max);
    }
    // endregion


    // region update
    public void copyValueFrom(TuneMotionBlurModel ano) {
        // Also copies angle, which the key-based setter cannot reach.
        distance = ano.distance;
        strength = ano.strength;
        angle = ano.angle;
    }

    /**
     * Bean values are taken as they are, with no check against the bounds.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        distance = bean.tuneMotionBlurDistance;
        strength = bean.tuneMotionBlurStrength;
        angle = bean.tuneMotionBlurAngle;
    }
    // endregion

    // region life
    public TuneMotionBlurModel() {
    }

    public TuneMotionBlurModel(TuneMotionBlurModel ano) {
        distance = ano.distance;
        strength = ano.strength;
        angle = ano.angle;
    }
    // endregion

    // region helper
    public boolean isTheSameAsAno(TuneMotionBlurModel ano) {
        // Exact float comparison: values that differ only by rounding count as different, and a
        // NaN field never matches. ano must not be null, or the field read throws
        // NullPointerException.
        if (distance != ano.distance) {
            return false;
        }
        if (strength != ano.strength) {
            return false;
        }
        if (angle != ano.angle) {
            return false;
        }

        return true;
    }
    // endregion

    // region getter and setter
    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getDistance() {
        return distance;
    }

    public float getStrength() {
        return strength;
    }

    public float getAngle() {
        return angle;
    }
    // endregion

}
