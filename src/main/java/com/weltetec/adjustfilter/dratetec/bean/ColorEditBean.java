package com.weltetec.adjustfilter.dratetec.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.Arrays;

import util.MathUtil;

/**
 * The colour-grading values of a tune model: a target RGB for shadows, midtones, highlights and
 * the whole image (drateTecValue, three floats each, neutral 1), their luminances (neutral 0.5),
 * blend (0.5), balance (0.25), and the four picked points on the colour wheel (x, y each; 0, 0
 * is unset).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ColorEditBean {
    private float[] drateTecValue = {1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};
    private float[] colorSelectPoints = new float[8];
    private float shadowLum = 0.5f;
    private float middleLum = 0.5f;
    private float highlightLum = 0.5f;
    private float globalLum = 0.5f;
    private float blend = 0.5f;
    private float balance = 0.25f;

    public ColorEditBean() {
    }

    public ColorEditBean(ColorEditBean other) {
        copyValueFrom(other);
    }

    /** Copies the arrays' values, so each bean keeps its own arrays. */
    public void copyValueFrom(ColorEditBean other) {
        drateTecValue = Arrays.copyOf(other.drateTecValue, other.drateTecValue.length);
        colorSelectPoints = Arrays.copyOf(other.colorSelectPoints, other.colorSelectPoints.length);
        shadowLum = other.shadowLum;
        middleLum = other.middleLum;
        highlightLum = other.highlightLum;
        globalLum = other.globalLum;
        blend = other.blend;
        balance = other.balance;
    }

    /** Back to the neutral defaults of a new bean. */
    public void resetDrateTec() {
        copyValueFrom(new ColorEditBean());
    }

    /** Compares every value within float tolerance; the picked points take no part. */
    public boolean isTheSameAsAno(ColorEditBean other) {
        if (drateTecValue.length != other.drateTecValue.length) {
            return false;
        }
        for (int i = 0; i < drateTecValue.length; i++) {
            if (!MathUtil.FloatCompare.isEqual(drateTecValue[i], other.drateTecValue[i])) {
                return false;
            }
        }
        return MathUtil.FloatCompare.isEqual(shadowLum, other.shadowLum)
                && MathUtil.FloatCompare.isEqual(middleLum, other.middleLum)
                && MathUtil.FloatCompare.isEqual(highlightLum, other.highlightLum)
                && MathUtil.FloatCompare.isEqual(globalLum, other.globalLum)
                && MathUtil.FloatCompare.isEqual(blend, other.blend)
                && MathUtil.FloatCompare.isEqual(balance, other.balance);
    }

    public float[] getDrateTecValue() {
        return drateTecValue;
    }

    public float[] getColorSelectPoints() {
        return colorSelectPoints;
    }

    public float getShadowLum() {
        return shadowLum;
    }

    public void setShadowLum(float shadowLum) {
        this.shadowLum = shadowLum;
    }

    public float getMiddleLum() {
        return middleLum;
    }

    public void setMiddleLum(float middleLum) {
        this.middleLum = middleLum;
    }

    public float getHighlightLum() {
        return highlightLum;
    }

    public void setHighlightLum(float highlightLum) {
        this.highlightLum = highlightLum;
    }

    public float getGlobalLum() {
        return globalLum;
    }

    public void setGlobalLum(float globalLum) {
        this.globalLum = globalLum;
    }

    public float getBlend() {
        return blend;
    }

    public void setBlend(float blend) {
        this.blend = blend;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }
}
