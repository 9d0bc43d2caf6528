/*
 * Holds one pan-and-zoom state as plain floats: a pan offset stored as fractions of the initial
 * area's width and height, a zoom scale, and the point the zoom is centred on. Callers clone it
 * with the copy constructor or overwrite it in place with copyValueFrom. isTheSameAsAno tests two
 * states but looks only at the two offsets and the scale.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel;

import util.MathUtil;

/**
 * 控制位置移动/缩放 3个值
 */
public class PositionTransformModel {

    // don't modify
    public static final float SCALE_MIN = 1.0f;
    /**
     * Neither setScale nor the copy paths clamp to SCALE_MIN..SCALE_MAX, so a stored scale can
     * fall outside this range.
     */
    public static final float SCALE_MAX = 15.0f;
    // don't modify
    public static final float SCALE_DEF = 1.0f;

    /**
     * Left at 0 by the default constructor, like the Y offset and both scale-centre fields.
     */
    private float offsetXRatioOfInitAreaW;

    private float offsetYRatioOfInitAreaH;

    private float scale; // 缩放比例

    /**
     * The scale centre is copied with the rest but not compared by isTheSameAsAno, so two models
     * that differ only here count as the same.
     */
    private float scaleCenterX;

    private float scaleCenterY;

    // ---------------------------------------------
    // region constructors

    public PositionTransformModel() {
        scale = SCALE_DEF;
    }

    /**
     * Returns a boxed Boolean that is true for any value other than NaN.
     */
    private static Boolean isNotNaN(float value) {
        return !Float.isNaN(value);
    }

    // copy constructors
    public PositionTransformModel(PositionTransformModel ano) {
        offsetXRatioOfInitAreaW = ano.offsetXRatioOfInitAreaW;
        offsetYRatioOfInitAreaH = ano.offsetYRatioOfInitAreaH;
        scale = ano.scale;
        scaleCenterX = ano.scaleCenterX;
        scaleCenterY = ano.scaleCenterY;
    }

    // endregion
    // ---------------------------------------------
    // region copyValueFrom

    public void copyValueFrom(PositionTransformModel ano) {
        // A null source leaves every field as it was.
        if (ano == null) {
            return;
        }

        offsetXRatioOfInitAreaW = ano.offsetXRatioOfInitAreaW;
        offsetYRatioOfInitAreaH = ano.offsetYRatioOfInitAreaH;
        scale = ano.scale;
        scaleCenterX = ano.scaleCenterX;
        scaleCenterY = ano.scaleCenterY;
    }

    // endregion
    // ---------------------------------------------
    // region getter/setter

    public float getOffsetXRatioOfInitAreaW() {
        return offsetXRatioOfInitAreaW;
    }

    public float getOffsetYRatioOfInitAreaH() {
        return offsetYRatioOfInitAreaH;
    }

    public void setOffsetYRatioOfInitAreaH(float offsetYRatioOfInitAreaH) {
        this.offsetYRatioOfInitAreaH = offsetYRatioOfInitAreaH;
    }

    public void setOffsetXRatioOfInitAreaW(float offsetXRatioOfInitAreaW) {
        this.offsetXRatioOfInitAreaW = offsetXRatioOfInitAreaW;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScaleCenterX() {
        return scaleCenterX;
    }

    public void setScaleCenterX(float scaleCenterX) {
        this.scaleCenterX = scaleCenterX;
    }

    public float getScaleCenterY() {
        return scaleCenterY;
    }

    public void setScaleCenterY(float scaleCenterY) {
        this.scaleCenterY = scaleCenterY;
    }

    // endregion
    // ---------------------------------------------
    // region utils

    public boolean isTheSameAsAno(PositionTransformModel ano) {
        // Each field goes through MathUtil.FloatCompare.isEqual, and the first mismatch returns
        // false; ano must not be null, since its fields are read directly.
        if (!MathUtil.FloatCompare.isEqual(offsetXRatioOfInitAreaW, ano.offsetXRatioOfInitAreaW))
            return false;
        if (!MathUtil.FloatCompare.isEqual(offsetYRatioOfInitAreaH, ano.offsetYRatioOfInitAreaH))
            return false;
        if (!MathUtil.FloatCompare.isEqual(scale, ano.scale))
            return false;

        return true;
    }

    // endregion
}
