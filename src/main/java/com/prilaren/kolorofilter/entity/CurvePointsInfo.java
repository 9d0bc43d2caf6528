/*
 * Groups four curves, rgbValue plus one each for red, green and blue, with an int colorType and a
 * default flag. The no-arg constructor builds four identity curves through init. The copy
 * constructor deep-copies each curve through CurveValue's copy constructor, so edits to the copy
 * do not reach the source. getValue picks a curve by number, and reset, clear and isDefaultValue
 * pass the same call on to all four curves.
 */
package com.prilaren.kolorofilter.entity;

import java.util.Objects;

public class CurvePointsInfo {
    private CurveValue rgbValue;
    private CurveValue redValue;
    private CurveValue greenValue;
    private CurveValue blueValue;
    private int colorType;
    private boolean isDefaultValue;


    public CurvePointsInfo() {
        init();
    }

    /**
     * The source's curves must hold touch and sampled point lists, as after init, since
     * CurveValue's copy constructor reads both; the flag copied is the computed isDefaultValue(),
     * not the source's stored field.
     */
    public CurvePointsInfo(CurvePointsInfo curvePointsInfo) {
        this.rgbValue = new CurveValue(curvePointsInfo.getRgbValue());
        this.redValue = new CurveValue(curvePointsInfo.getRedValue());
        this.greenValue = new CurveValue(curvePointsInfo.getGreenValue());
        this.blueValue = new CurveValue(curvePointsInfo.getBlueValue());
        this.colorType = curvePointsInfo.getColorType();
        this.isDefaultValue = curvePointsInfo.isDefaultValue();
    }

    /**
     * Empties every curve's point lists in place; reset or init must follow before any curve
     * samples itself again, since sampling reads the first touch point.
     */
    public void clear() {
        rgbValue.clear();
        redValue.clear();
        greenValue.clear();
        blueValue.clear();
    }

    public void copyValueTo(CurvePointsInfo curvePointsInfo) {

    }

    /**
     * Compares the stored isDefaultValue field, not the computed isDefaultValue(), along with
     * colorType and all four curves.
     */
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        CurvePointsInfo that = (CurvePointsInfo) o;

        if (colorType != that.colorType || isDefaultValue != that.isDefaultValue || !Objects.equals(rgbValue, that.rgbValue) || !Objects.equals(redValue, that.redValue) || !Objects.equals(greenValue, that.greenValue) || !Objects.equals(blueValue, that.blueValue))
            return false;
        return true;
    }

    public CurveValue getBlueValue() {
        return blueValue;
    }

    public int getColorType() {
        return colorType;
    }

    public CurveValue getGreenValue() {
        return greenValue;
    }

    public CurveValue getRedValue() {
        return redValue;
    }

    public CurveValue getRgbValue() {
        return rgbValue;
    }

    /**
     * Example: 1 gives red, 2 green, 3 blue; 0 or any other number falls through to the rgb curve.
     */
    public CurveValue getValue(int type) {
        if (type == 1) {
            return redValue;
        } else if (type == 2) {
            return greenValue;
        } else if (type == 3) {
            return blueValue;
        }
        return rgbValue;
    }

    /**
     * Hashes the same six fields that equals compares, so equal objects hash alike.
     */
    public int hashCode() {
        return Objects.hash(rgbValue, redValue, greenValue, blueValue, colorType, isDefaultValue);
    }

    /**
     * Replaces all four curves with new identity curves, so CurveValue references taken earlier no
     * longer belong to this object.
     */
    public void init() {
        this.rgbValue = new CurveValue();
        this.rgbValue.init();
        this.redValue = new CurveValue();
        this.redValue.init();
        this.greenValue = new CurveValue();
        this.greenValue.init();
        this.blueValue = new CurveValue();
        this.blueValue.init();

        this.colorType = 0;
        this.isDefaultValue = true;
    }

    /**
     * Computed from the curves and ignoring the stored field: true only when every touch point of
     * all four curves lies on y = x.
     */
    public boolean isDefaultValue() {
        if (rgbValue.isDefaultValue() && redValue.isDefaultValue() && greenValue.isDefaultValue() && blueValue.isDefaultValue()) {
            return true;
        }
        return false;
    }

    /**
     * Unlike init, keeps the same CurveValue objects and restores each to the identity pair in
     * place; the stored isDefaultValue field is left as it is.
     */
    public void reset() {
        this.rgbValue.reset();
        this.redValue.reset();
        this.greenValue.reset();
        this.blueValue.reset();
        this.colorType = 0;
    }

    public void setBlueValue(CurveValue blueValue) {
        this.blueValue = blueValue;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setDefaultValue(boolean defaultValue) {
        isDefaultValue = defaultValue;
    }

    public void setGreenValue(CurveValue greenValue) {
        this.greenValue = greenValue;
    }

    public void setRedValue(CurveValue redValue) {
        this.redValue = redValue;
    }

    public void setRgbValue(CurveValue rgbValue) {
        this.rgbValue = rgbValue;
    }

}
