/*
 * Holds one set of adjustable lens parameters as fifteen floats plus a custom lens id, and defines
 * string keys with fixed minimum, maximum and default values for each parameter. Code that works
 * with a parameter by key goes through the static lookups for its range and default, and through
 * getVByKeyAs and setVByKey for the instance value. Each of these is an if-else chain over
 * TextUtils.equals that throws a RuntimeException when no key matches. v2progress combines the
 * instance value with the static range to produce a progress figure, and isDefValue tells whether
 * a value equals the key's default within float tolerance. Models are copied field by field,
 * either from another model or from a preset bean, and compared with isTheSameAsAno.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import util.StringConcatHelper;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

import app.media3.GeometryUtils;

/**
 * Each new instance starts at the per-key defaults, with customLensId at -1. Nothing in the class
 * clamps stored values to the MIN/MAX constants, so keeping values in range is up to callers.
 */
public class LensCustomParamModel {

    /**
     * Keys are matched by content with TextUtils.equals, so any equal string works, not only these
     * constants.
     */
    public static final String PARAM_KEY_SQUEEZE = "PARAM_KEY_SQUEEZE";
    public static final String PARAM_KEY_ROTATION = "PARAM_KEY_ROTATION";
    public static final String PARAM_KEY_SOFT = "PARAM_KEY_SOFT";
    public static final String PARAM_KEY_REFLEX = "PARAM_KEY_REFLEX";
    public static final String PARAM_KEY_ECLIPSE = "PARAM_KEY_ECLIPSE";
    public static final String PARAM_KEY_X_DISPERSION = "PARAM_KEY_X_DISPERSION";
    public static final String PARAM_KEY_Y_DISPERSION = "PARAM_KEY_Y_DISPERSION";
    public static final String PARAM_KEY_SWIRLY = "PARAM_KEY_SWIRLY";
    public static final String PARAM_KEY_RADIATION = "PARAM_KEY_RADIATION";
    public static final String PARAM_KEY_CURVATURE = "PARAM_KEY_CURVATURE";
    public static final String PARAM_KEY_DISTORTION = "PARAM_KEY_DISTORTION";
    /**
     * PARAM_KEY_SHAPE is the one key with no backing field. The min and max lookups throw for it,
     * and only getDefVByKeyAs and isDefValue handle it, as an integer rather than a float.
     */
    public static final String PARAM_KEY_SHAPE = "PARAM_KEY_SHAPE";
    public static final String PARAM_KEY_STRESS = "PARAM_KEY_STRESS";
    public static final String PARAM_KEY_DUST = "PARAM_KEY_DUST";
    public static final String PARAM_KEY_GRAIN = "PARAM_KEY_GRAIN";
    public static final String PARAM_KEY_SOFT_FOCUS = "PARAM_KEY_SOFT_FOCUS";

    /**
     * Every range below is 0 to 100 except dust, whose maximum is 95.
     */
    public static final float COMMON_MIN = 0;
    public static final float COMMON_MAX = 100;

    public static final float SQUEEZE_MIN = COMMON_MIN;
    public static final float SQUEEZE_MAX = COMMON_MAX;
    /**
     * Defaults are either 0 or the midpoint 50. Squeeze, eclipse, both dispersions and distortion
     * start at 50; every other float parameter starts at 0.
     */
    public static final float SQUEEZE_DEF = 50f;

    public static final float ROTATION_MIN = COMMON_MIN;
    public static final float ROTATION_MAX = COMMON_MAX;
    public static final float ROTATION_DEF = 0;

    public static final float SOFT_MIN = COMMON_MIN;
    public static final float SOFT_MAX = COMMON_MAX;
    public static final float SOFT_DEF = 0;

    public static final float REFLEX_MIN = COMMON_MIN;
    public static final float REFLEX_MAX = COMMON_MAX;
    public static final float REFLEX_DEF = 0;

    public static final float ECLIPSE_MIN = COMMON_MIN;
    public static final float ECLIPSE_MAX = COMMON_MAX;
    public static final float ECLIPSE_DEF = 50f;

    public static final float X_DISPERSION_MIN = COMMON_MIN;
    public static final float X_DISPERSION_MAX = COMMON_MAX;
    public static final float X_DISPERSION_DEF = 50f;

    public static final float Y_DISPERSION_MIN = COMMON_MIN;
    public static final float Y_DISPERSION_MAX = COMMON_MAX;
    public static final float Y_DISPERSION_DEF = 50f;

    public static final float SWIRLY_MIN = COMMON_MIN;
    public static final float SWIRLY_MAX = COMMON_MAX;
    public static final float SWIRLY_DEF = 0;

    public static final float RADIATION_MIN = COMMON_MIN;
    public static final float RADIATION_MAX = COMMON_MAX;
    public static final float RADIATION_DEF = 0;

    public static final float CURVATURE_MIN = COMMON_MIN;
    public static final float CURVATURE_MAX = COMMON_MAX;
    public static final float CURVATURE_DEF = 0;

    public static final float DISTORTION_MIN = COMMON_MIN;
    public static final float DISTORTION_MAX = COMMON_MAX;
    public static final float DISTORTION_DEF = 50f;

    public static final float STRESS_MIN = COMMON_MIN;
    public static final float STRESS_MAX = COMMON_MAX;
    public static final float STRESS_DEF = 0;

    public static final float DUST_MIN = COMMON_MIN;
    /**
     * Dust is the only parameter whose maximum sits below COMMON_MAX.
     */
    public static final float DUST_MAX = 95.0f;

    public static final float DUST_DEF = 0.0f;
    /**
     * The sixteen DUST_n_TEX levels step by 6 from 6 up to 90, and the last one is 95, equal to
     * DUST_MAX.
     */
    public static final float DUST_1_TEX = 6.0f;
    public static final float DUST_2_TEX = 12.0f;
    public static final float DUST_3_TEX = 18.0f;
    public static final float DUST_4_TEX = 24.0f;
    public static final float DUST_5_TEX = 30.0f;
    public static final float DUST_6_TEX = 36.0f;
    public static final float DUST_7_TEX = 42.0f;
    public static final float DUST_8_TEX = 48.0f;
    public static final float DUST_9_TEX = 54.0f;
    public static final float DUST_10_TEX = 60.0f;
    public static final float DUST_11_TEX = 66.0f;
    public static final float DUST_12_TEX = 72.0f;
    public static final float DUST_13_TEX = 78.0f;
    public static final float DUST_14_TEX = 84.0f;
    public static final float DUST_15_TEX = 90.0f;
    public static final float DUST_16_TEX = 95.0f;

    public static final float GRAIN_MIN = COMMON_MIN;
    public static final float GRAIN_MAX = COMMON_MAX;
    public static final float GRAIN_DEF = 0;

    public static final float SOFT_FOCUS_MIN = COMMON_MIN;
    public static final float SOFT_FOCUS_MAX = COMMON_MAX;
    public static final float SOFT_FOCUS_DEF = 0;

    /**
     * Returns the minimum for key, autoboxed to Float and then cast to vClass. vClass must
     * therefore be Float.class or a supertype such as Number or Object; passing Integer.class
     * throws ClassCastException for every float key.
     */
    public static <V> V getMinVByKeyAs(final Class<V> vClass, final String key) {
        // TextUtils.equals treats two nulls as equal and null against a non-null constant as
        // unequal, so a null key fails every branch and ends in the final RuntimeException.
        if (TextUtils.equals(key, PARAM_KEY_SQUEEZE)) {
            return vClass.cast(SQUEEZE_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_ROTATION)) {
            return vClass.cast(ROTATION_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT)) {
            return vClass.cast(SOFT_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_REFLEX)) {
            return vClass.cast(REFLEX_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_ECLIPSE)) {
            return vClass.cast(ECLIPSE_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_X_DISPERSION)) {
            return vClass.cast(X_DISPERSION_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_Y_DISPERSION)) {
            return vClass.cast(Y_DISPERSION_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_SWIRLY)) {
            return vClass.cast(SWIRLY_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_RADIATION)) {
            return vClass.cast(RADIATION_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_CURVATURE)) {
            return vClass.cast(CURVATURE_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_DISTORTION)) {
            return vClass.cast(DISTORTION_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_STRESS)) {
            return vClass.cast(STRESS_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_DUST)) {
            return vClass.cast(DUST_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_GRAIN)) {
            return vClass.cast(GRAIN_MIN);
        } else if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            // Shape has no numeric range, so asking for its minimum is treated as an error.
            throw new RuntimeException("should not reach here.");
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT_FOCUS)) {
            return vClass.cast(SOFT_FOCUS_MIN);
        } else {
            // The key is passed into the message, so an unrecognized key string shows up in the
            // exception.
            throw new RuntimeException(StringConcatHelper.concat("should not reach here.", key));
        }
    }

    /**
     * Mirrors getMinVByKeyAs key for key, with the same vClass rule and the same throwing cases.
     * For PARAM_KEY_DUST it returns 95 rather than 100.
     */
    public static <V> V getMaxVByKeyAs(final Class<V> vClass, final String key) {
        if (TextUtils.equals(key, PARAM_KEY_SQUEEZE)) {
            return vClass.cast(SQUEEZE_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_ROTATION)) {
            return vClass.cast(ROTATION_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT)) {
            return vClass.cast(SOFT_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_REFLEX)) {
            return vClass.cast(REFLEX_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_ECLIPSE)) {
            return vClass.cast(ECLIPSE_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_X_DISPERSION)) {
            return vClass.cast(X_DISPERSION_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_Y_DISPERSION)) {
            return vClass.cast(Y_DISPERSION_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_SWIRLY)) {
            return vClass.cast(SWIRLY_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_RADIATION)) {
            return vClass.cast(RADIATION_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_CURVATURE)) {
            return vClass.cast(CURVATURE_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_DISTORTION)) {
            return vClass.cast(DISTORTION_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_STRESS)) {
            return vClass.cast(STRESS_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_DUST)) {
            return vClass.cast(DUST_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_GRAIN)) {
            return vClass.cast(GRAIN_MAX);
        } else if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            throw new RuntimeException("should not reach here.");
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT_FOCUS)) {
            return vClass.cast(SOFT_FOCUS_MAX);
        } else {
            throw new RuntimeException(StringConcatHelper.concat("should not reach here.", key));
        }
    }

    /**
     * Same chain as the min and max lookups, except that PARAM_KEY_SHAPE returns a default instead
     * of throwing.
     */
    public static <V> V getDefVByKeyAs(final Class<V> vClass, final String key) {
        if (TextUtils.equals(key, PARAM_KEY_SQUEEZE)) {
            return vClass.cast(SQUEEZE_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_ROTATION)) {
            return vClass.cast(ROTATION_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT)) {
            return vClass.cast(SOFT_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_REFLEX)) {
            return vClass.cast(REFLEX_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_ECLIPSE)) {
            return vClass.cast(ECLIPSE_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_X_DISPERSION)) {
            return vClass.cast(X_DISPERSION_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_Y_DISPERSION)) {
            return vClass.cast(Y_DISPERSION_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_SWIRLY)) {
            return vClass.cast(SWIRLY_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_RADIATION)) {
            return vClass.cast(RADIATION_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_CURVATURE)) {
            return vClass.cast(CURVATURE_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_DISTORTION)) {
            return vClass.cast(DISTORTION_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_STRESS)) {
            return vClass.cast(STRESS_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_DUST)) {
            return vClass.cast(DUST_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_GRAIN)) {
            return vClass.cast(GRAIN_DEF);
        } else if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            // The literal 0 boxes to an Integer, so this branch succeeds only with Integer.class
            // or a supertype. Float.class throws ClassCastException here, the reverse of every
            // other branch.
            return vClass.cast(0);
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT_FOCUS)) {
            return vClass.cast(SOFT_FOCUS_DEF);
        } else {
            throw new RuntimeException(StringConcatHelper.concat("should not reach here.", key));
        }
    }

    /**
     * The type of v must match the key: an Integer for shape and a Float for all other keys. An
     * unknown key throws from getDefVByKeyAs.
     */
    public static boolean isDefValue(final String key, final Object v) {
        if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            // (int) v unboxes through Integer, so a null v throws NullPointerException and a Float
            // throws ClassCastException.
            return (int) v == 0;
        } else {
            // Float keys are compared with a tolerance rather than ==, so a value that differs
            // from the default only within the nearlyEquals margin still counts as default.
            // Example: for PARAM_KEY_ECLIPSE, v = 50f matches the default 50 and gives true, while
            // v = 0f gives false.
            return GeometryUtils.FloatCompare.nearlyEquals(getDefVByKeyAs(Float.class, key), (Float) v);
        }
    }

    /**
     * Each field starts at its key's default constant, so a freshly built model holds exactly the
     * values getDefVByKeyAs returns for the fifteen float keys.
     */
    private float squeeze = SQUEEZE_DEF;
    private float rotation = ROTATION_DEF;
    private float soft = SOFT_DEF;
    private float reflex = REFLEX_DEF;
    private float eclipse = ECLIPSE_DEF;
    private float xDispersion = X_DISPERSION_DEF;
    private float swirly = SWIRLY_DEF;
    private float radiation = RADIATION_DEF;
    private float curvature = CURVATURE_DEF;
    private float yDispersion = Y_DISPERSION_DEF;
    private float distortion = DISTORTION_DEF;
    private float stress = STRESS_DEF;
    private float dust = DUST_DEF;
    private float grain = GRAIN_DEF;
    private float softFocus = SOFT_FOCUS_DEF;

    /**
     * Stays -1 until setCustomLensId, the copy constructor or copyValueFrom changes it.
     * copyValueFromLensDefaultParam leaves it as it is.
     */
    private long customLensId = -1L;

    public LensCustomParamModel() {
    }

    /**
     * Copies all fifteen parameters and customLensId, field for field, exactly as copyValueFrom
     * does, so a field added to the class has to be added to both. src must be non-null.
     */
    public LensCustomParamModel(final LensCustomParamModel src) {
        squeeze = src.squeeze;
        rotation = src.rotation;
        soft = src.soft;
        reflex = src.reflex;
        eclipse = src.eclipse;
        xDispersion = src.xDispersion;
        swirly = src.swirly;
        radiation = src.radiation;
        curvature = src.curvature;
        yDispersion = src.yDispersion;
        distortion = src.distortion;
        stress = src.stress;
        dust = src.dust;
        grain = src.grain;
        softFocus = src.softFocus;
        customLensId = src.customLensId;
    }


    /**
     * Overwrites every field of this instance in place, so holders keep the same object reference
     * while taking another model's values. A null src throws NullPointerException on the first
     * field read.
     */
    public void copyValueFrom(final LensCustomParamModel src) {
        squeeze = src.squeeze;
        rotation = src.rotation;
        soft = src.soft;
        reflex = src.reflex;
        eclipse = src.eclipse;
        xDispersion = src.xDispersion;
        swirly = src.swirly;
        radiation = src.radiation;
        curvature = src.curvature;
        yDispersion = src.yDispersion;
        distortion = src.distortion;
        stress = src.stress;
        dust = src.dust;
        grain = src.grain;
        softFocus = src.softFocus;
        customLensId = src.customLensId;
    }

    /**
     * Takes thirteen parameters from a preset bean. stress, dust and customLensId are not
     * assigned, so they keep whatever this model already held. Example: if dust was 30 before the
     * call, it is still 30 afterwards, even though every other float has been replaced.
     */
    public void copyValueFromLensDefaultParam(final LensParamsPresetValueBean src) {
        radiation = src.radiation;
        squeeze = src.squeeze;
        soft = src.soft;
        reflex = src.reflex;
        eclipse = src.eclipse;
        xDispersion = src.xDispersion;
        curvature = src.curvature;
        rotation = src.rotation;
        swirly = src.swirly;
        yDispersion = src.yDispersion;
        distortion = src.distortion;
        softFocus = src.softFocus;
        grain = src.grain;
    }

    /**
     * The setters store the value exactly as given. An out-of-range value such as 150 is kept and
     * flows unchanged into getVByKeyAs, v2progress and isTheSameAsAno.
     */
    public void setSqueeze(float squeeze) {
        this.squeeze = squeeze;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setSoft(float soft) {
        this.soft = soft;
    }

    public void setReflex(float reflex) {
        this.reflex = reflex;
    }

    public void setEclipse(float eclipse) {
        this.eclipse = eclipse;
    }

    public void setxDispersion(float xDispersion) {
        this.xDispersion = xDispersion;
    }

    public void setyDispersion(float yDispersion) {
        this.yDispersion = yDispersion;
    }

    public void setSwirly(float swirly) {
        this.swirly = swirly;
    }

    public void setRadiation(float radiation) {
        this.radiation = radiation;
    }

    public void setCurvature(float curvature) {
        this.curvature = curvature;
    }

    public void setDistortion(float distortion) {
        this.distortion = distortion;
    }

    public void setStress(float stress) {
        this.stress = stress;
    }

    public void setDust(float dust) {
        this.dust = dust;
    }

    public void setGrain(float grain) {
        this.grain = grain;
    }

    public void setSoftFocus(final float softFocus) {
        this.softFocus = softFocus;
    }

    /**
     * Returns the current value for key, boxed as Float and cast to vClass, so only Float.class or
     * a supertype works. It handles the fifteen float keys; PARAM_KEY_SHAPE, null and unknown keys
     * reach the RuntimeException. Unlike the static lookups, that exception's message does not
     * include the key.
     */
    public <V> V getVByKeyAs(final Class<V> vClass, final String key) {
        if (TextUtils.equals(key, PARAM_KEY_SQUEEZE)) {
            return vClass.cast(getSqueeze());
        } else if (TextUtils.equals(key, PARAM_KEY_ROTATION)) {
            return vClass.cast(getRotation());
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT)) {
            return vClass.cast(getSoft());
        } else if (TextUtils.equals(key, PARAM_KEY_REFLEX)) {
            return vClass.cast(getReflex());
        } else if (TextUtils.equals(key, PARAM_KEY_ECLIPSE)) {
            return vClass.cast(getEclipse());
        } else if (TextUtils.equals(key, PARAM_KEY_X_DISPERSION)) {
            return vClass.cast(getxDispersion());
        } else if (TextUtils.equals(key, PARAM_KEY_Y_DISPERSION)) {
            return vClass.cast(getyDispersion());
        } else if (TextUtils.equals(key, PARAM_KEY_SWIRLY)) {
            return vClass.cast(getSwirly());
        } else if (TextUtils.equals(key, PARAM_KEY_RADIATION)) {
            return vClass.cast(getRadiation());
        } else if (TextUtils.equals(key, PARAM_KEY_CURVATURE)) {
            return vClass.cast(getCurvature());
        } else if (TextUtils.equals(key, PARAM_KEY_DISTORTION)) {
            return vClass.cast(getDistortion());
        } else if (TextUtils.equals(key, PARAM_KEY_STRESS)) {
            return vClass.cast(getStress());
        } else if (TextUtils.equals(key, PARAM_KEY_DUST)) {
            return vClass.cast(getDust());
        } else if (TextUtils.equals(key, PARAM_KEY_GRAIN)) {
            return vClass.cast(getGrain());
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT_FOCUS)) {
            return vClass.cast(getSoftFocus());
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Casts v to Float and passes it to the matching setter. An Integer or Double argument throws
     * ClassCastException, and a null argument throws NullPointerException when the Float is
     * unboxed for the setter's float parameter. It accepts the same fifteen keys as getVByKeyAs,
     * so shape and unknown keys throw.
     */
    public void setVByKey(final String key, final Object v) {
        if (TextUtils.equals(key, PARAM_KEY_SQUEEZE)) {
             setSqueeze((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_ROTATION)) {
             setRotation((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT)) {
             setSoft((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_REFLEX)) {
             setReflex((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_ECLIPSE)) {
             setEclipse((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_X_DISPERSION)) {
             setxDispersion((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_Y_DISPERSION)) {
             setyDispersion((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_SWIRLY)) {
             setSwirly((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_RADIATION)) {
             setRadiation((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_CURVATURE)) {
             setCurvature((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_DISTORTION)) {
             setDistortion((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_STRESS)) {
             setStress((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_DUST)) {
             setDust((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_GRAIN)) {
             setGrain((Float) v);
        } else if (TextUtils.equals(key, PARAM_KEY_SOFT_FOCUS)) {
            setSoftFocus((Float) v);
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    /**
     * Builds a progress figure by passing the current value plus the key's minimum and maximum to
     * a GeometryUtils normalizer. Example: squeeze at its default passes (50, 0, 100), while dust
     * at 47.5 passes (47.5, 0, 95) because the dust range ends at 95.
     */
    public float v2progress(final String key) {
        if (TextUtils.equals(key, PARAM_KEY_SHAPE)) {
            int cv = getVByKeyAs(Integer.class, key);
            return GeometryUtils.normalizeInt(cv, getMinVByKeyAs(Integer.class, key), getMaxVByKeyAs(Integer.class, key));
        }
        // All three lookups use the same key, so the value and its range always come from the same
        // parameter. Any key that the lookups reject throws before normalizeFloat runs.
        float cv = getVByKeyAs(Float.class, key);
        return GeometryUtils.normalizeFloat(cv, getMinVByKeyAs(Float.class, key), getMaxVByKeyAs(Float.class, key));
    }

    public float getSqueeze() {
        return squeeze;
    }

    public float getRotation() {
        return rotation;
    }

    public float getSoft() {
        return soft;
    }

    public float getReflex() {
        return reflex;
    }

    public float getEclipse() {
        return eclipse;
    }

    public float getxDispersion() {
        return xDispersion;
    }

    public float getyDispersion() {
        return yDispersion;
    }

    public float getSwirly() {
        return swirly;
    }

    public float getRadiation() {
        return radiation;
    }

    public float getCurvature() {
        return curvature;
    }

    public float getDistortion() {
        return distortion;
    }

    public float getStress() {
        return stress;
    }

    public float getDust() {
        return dust;
    }

    public float getGrain() {
        return grain;
    }

    public float getSoftFocus() {
        return softFocus;
    }

    public long getCustomLensId() {
        return customLensId;
    }

    /**
     * customLensId is carried over by both copy paths between models and is compared exactly in
     * isTheSameAsAno.
     */
    public void setCustomLensId(long customLensId) {
        this.customLensId = customLensId;
    }

    /**
     * Returns true only when all fifteen float parameters are nearly equal and customLensId is
     * exactly equal. It returns false at the first mismatch, so the order of the checks does not
     * change the result. The floats use nearlyEquals so that values differing only within its
     * margin still match, while the long id is compared with ==. A null argument throws
     * NullPointerException on the first field read.
     */
    public boolean isTheSameAsAno(final LensCustomParamModel lensCustomParamModel) {
        if (!GeometryUtils.FloatCompare.nearlyEquals(this.squeeze, lensCustomParamModel.squeeze)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.rotation, lensCustomParamModel.rotation)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.soft, lensCustomParamModel.soft)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.reflex, lensCustomParamModel.reflex)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.eclipse, lensCustomParamModel.eclipse)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.xDispersion, lensCustomParamModel.xDispersion)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.swirly, lensCustomParamModel.swirly)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.radiation, lensCustomParamModel.radiation)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.curvature, lensCustomParamModel.curvature)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.yDispersion, lensCustomParamModel.yDispersion)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.distortion, lensCustomParamModel.distortion)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.stress, lensCustomParamModel.stress)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.dust, lensCustomParamModel.dust)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.grain, lensCustomParamModel.grain)) {
            return false;
        }

        if (!GeometryUtils.FloatCompare.nearlyEquals(this.softFocus, lensCustomParamModel.softFocus)) {
            return false;
        }

        // The id is checked after all the float fields. Two models with identical settings but ids
        // -1 and 7 pass every float check and return false here.
        return this.customLensId == lensCustomParamModel.customLensId;
    }
}
