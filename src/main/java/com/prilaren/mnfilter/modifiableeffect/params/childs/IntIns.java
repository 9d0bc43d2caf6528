/*
 * Describes an integer parameter with a default, bounds and a step that is 1 unless set. Stored
 * values are ints in the FxBean. The default comparison is exact, and blending is linear with
 * truncation.
 */
package com.prilaren.mnfilter.modifiableeffect.params.childs;

import app.fx.params.FxBean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;
import com.prilaren.mnfilter.modifiableeffect.params.transform.ITransform;

public class IntIns extends FxParamIns {
    public int defaultValue;
    public int maxValue;
    public int minValue;
    /**
     * Step between selectable values; defaults to 1 and is copied on clone.
     */
    public int interval = 1;

    public IntIns() {
    }

    @Override
    @JsonIgnore
    public int getVType() {
        return ValueType.INTEGER;
    }

    @Override
    public ITransform<Integer> getUITransformer() {
        return super.getUITransformer();
    }

    /**
     * A missing key counts as default; otherwise only an exact match with defaultValue counts.
     */
    @Override
    public boolean equalDefault(FxBean fxBean) {
        if (!fxBean.params.containsKey(paramName))
            return true;
        int c = fxBean.getInt(paramName);
        return c == defaultValue;
    }

    @Override
    public void addDefault(FxBean b) {
        b.setInt(defaultValue, paramName);
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public int getInterval() {
        return interval;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    /**
     * Only lower is checked for the key. The blend (u - l) * ratio + l is cast to int, which
     * truncates toward zero: 10 to 20 at ratio 0.35 gives 13.5, stored as 13, while -10 to 0 at
     * 0.35 gives -6.5, stored as -6.
     */
    @Override
    public void interpolateValue(FxBean target, FxBean lower, FxBean upper, float ratio) {
        if (!lower.params.containsKey(paramName)) return;
        int l = lower.getInt(paramName);
        int u = upper.getInt(paramName);
        String pn = paramName;
        int c = (int) ((u - l) * ratio + l);
        target.setInt(c, pn);
    }

    @Override
    public FxParamIns clone_() {
        return new IntIns(this);
    }

    public IntIns(IntIns ins) {
        super(ins);
        this.defaultValue = ins.defaultValue;
        this.maxValue = ins.maxValue;
        this.minValue = ins.minValue;
        this.interval = ins.interval;
    }
}
