/*
 * Describes a float parameter with a default, bounds and a step size. The default comparison
 * allows a small tolerance. Blending between two beans is computed by ShapeUtilKt.scaleAndOffset.
 */
package com.prilaren.mnfilter.modifiableeffect.params.childs;

import app.beauty.preset.ShapeUtilKt;

import app.fx.params.FxBean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;
import com.prilaren.mnfilter.modifiableeffect.params.transform.ITransform;

public class FloatIns extends FxParamIns {

    public float defaultValue;
    public float maxValue;
    public float minValue;
    public float interval = 0.01f;

    public FloatIns() {
    }

    @Override
    @JsonIgnore
    public int getVType() {
        return ValueType.FLOAT;
    }

    /**
     * A missing key counts as default; otherwise a value within 0.01 of defaultValue matches. With
     * default 0.5, a stored 0.505 matches and 0.52 does not.
     */
    @Override
    public boolean equalDefault(FxBean fxBean) {
        if (!fxBean.params.containsKey(paramName))
            return true;
        float c = fxBean.getFloat(paramName);
        return Math.abs(c - defaultValue) < 0.01f;
    }

    @Override
    public void addDefault(FxBean b) {
        b.setFloat(paramName, defaultValue);
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    public float getInterval() {
        return interval;
    }

    public float getMaxValue() {
        return maxValue;
    }

    @Override
    public ITransform<Float> getUITransformer() {
        return super.getUITransformer();
    }

    public float getMinValue() {
        return minValue;
    }

    public void setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    /**
     * Only lower is checked for the key, so upper must hold it too. The blended value comes from
     * scaleAndOffset given upper, lower, the ratio and lower again, and is written to target.
     */
    @Override
    public void interpolateValue(FxBean target, FxBean lower, FxBean upper, float ratio) {
        if (!lower.params.containsKey(paramName)) return;
        float l = lower.getFloat(paramName);
        float u = upper.getFloat(paramName);
        String pn = paramName;
        target.setFloat(pn, ShapeUtilKt.scaleAndOffset(u, l, ratio, l));
    }

    @Override
    public FxParamIns clone_() {
        return new FloatIns(this);
    }

    /**
     * Copies the bounds, default and step along with the base fields.
     */
    public FloatIns(FloatIns ins) {
        super(ins);
        this.defaultValue = ins.defaultValue;
        this.maxValue = ins.maxValue;
        this.minValue = ins.minValue;
        this.interval = ins.interval;
    }
}
