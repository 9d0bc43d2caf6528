/*
 * Holds glow settings: a strength, a color int as returned by Color.parseColor, a scattering
 * amount, and a min and max threshold. It supports copying, comparison and preset loading, but has
 * no key dispatch or bounds. Equality compares the four floats through
 * MathUtil.FloatCompare.nearlyEqual and the color exactly. A preset supplies the color as a
 * string, which is parsed into the int.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import util.MathUtil;

import android.graphics.Color;
import android.util.Log;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

public class MNGlowEffectModel {
    private static final String TAG = "MNGlowEffectModel";

    /**
     * Every field starts at zero, including color, until set or loaded from a preset.
     */
    private float strength;
    private int color;
    private float scattering;
    private float thresholdMin;
    private float thresholdMax;

    public MNGlowEffectModel() {
    }

    public MNGlowEffectModel(MNGlowEffectModel another) {
        strength = another.strength;
        color = another.color;
        scattering = another.scattering;
        thresholdMin = another.thresholdMin;
        thresholdMax = another.thresholdMax;
    }

    public void copyValueFrom(MNGlowEffectModel another) {
        strength = another.strength;
        color = another.color;
        scattering = another.scattering;
        thresholdMin = another.thresholdMin;
        thresholdMax = another.thresholdMax;
    }

    /**
     * The four floats go through MathUtil.FloatCompare.nearlyEqual, while color, an int, uses
     * exact !=. Returns false at the first mismatch.
     */
    public boolean isTheSameAsAno(MNGlowEffectModel another) {
        if (!MathUtil.FloatCompare.nearlyEqual(strength, another.strength)) {
            return false;
        }

        if (color != another.color) {
            return false;
        }

        if (!MathUtil.FloatCompare.nearlyEqual(scattering, another.scattering)) {
            return false;
        }

        if (!MathUtil.FloatCompare.nearlyEqual(thresholdMin, another.thresholdMin)) {
            return false;
        }

        if (!MathUtil.FloatCompare.nearlyEqual(thresholdMax, another.thresholdMax)) {
            return false;
        }

        return true;
    }

    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getScattering() {
        return scattering;
    }

    public void setScattering(float scattering) {
        this.scattering = scattering;
    }

    public float getThresholdMin() {
        return thresholdMin;
    }

    public void setThresholdMin(float thresholdMin) {
        this.thresholdMin = thresholdMin;
    }

    public float getThresholdMax() {
        return thresholdMax;
    }

    public void setThresholdMax(float thresholdMax) {
        this.thresholdMax = thresholdMax;
    }

    /**
     * Strength is copied before the color parse, so it is already updated even when parsing fails.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean lensParamsPresetValueBean) {
        strength = lensParamsPresetValueBean.mnGlowEffectStrength;
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a named color. If it
        // throws, the exception is logged and color keeps its previous value, while scattering and
        // both thresholds are still copied.
        try {
            color = Color.parseColor(lensParamsPresetValueBean.mnGlowEffectColor);
        } catch (Exception e) {
            Log.d(TAG, "copyValueFromPresetBean: ", e);
        }
        scattering = lensParamsPresetValueBean.mnGlowEffectScattering;
        thresholdMin = lensParamsPresetValueBean.mnGlowEffectThresholdMin;
        thresholdMax = lensParamsPresetValueBean.mnGlowEffectThresholdMax;
    }
}
