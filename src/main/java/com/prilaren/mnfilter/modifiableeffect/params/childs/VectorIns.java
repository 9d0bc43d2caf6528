/*
 * Describes a vector parameter as float lists for default, minimum and maximum, stored in the
 * FxBean as a float list under paramName. The default comparison checks the length and then each
 * component with a tolerance. Blending interpolates component by component.
 */
package com.prilaren.mnfilter.modifiableeffect.params.childs;

import app.fx.params.FxBean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;

import java.util.ArrayList;
import java.util.List;

public class VectorIns extends FxParamIns {

    public List<Float> defaultVec = new ArrayList<>();
    public List<Float> maxVec = new ArrayList<>();
    public List<Float> minVec = new ArrayList<>();
    public float interval = 0.01f;

    public static final String[] D_N = {
            "X",
            "Y",
            "Z"
    };

    public VectorIns() {
    }

    @Override
    @JsonIgnore
    public int getVType() {
        return ValueType.VECTOR;
    }

    /**
     * A missing key counts as default. A length that differs from defaultVec fails, and so does
     * any component more than 0.01 away, so a difference of exactly 0.01 still matches.
     */
    @Override
    public boolean equalDefault(FxBean fxBean) {
        if (!fxBean.params.containsKey(paramName))
            return true;
        ArrayList<Float> c = fxBean.getFloatArray(paramName);
        if (c.size() != defaultVec.size())
            return false;
        for (int i = 0; i < c.size(); i++) {
            if (Math.abs(c.get(i) - defaultVec.get(i)) > 0.01f) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores a copy of defaultVec so later edits to the bean's list leave the default untouched.
     */
    @Override
    public void addDefault(FxBean b) {
        b.params.put(paramName, new ArrayList<>(defaultVec));
    }

    public List<Float> getDefaultVec() {
        return defaultVec;
    }

    public float getInterval() {
        return interval;
    }

    public List<Float> getMaxVec() {
        return maxVec;
    }

    public List<Float> getMinVec() {
        return minVec;
    }

    public void setDefaultVec(List<Float> defaultVec) {
        this.defaultVec = defaultVec;
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    public void setMaxVec(List<Float> maxVec) {
        this.maxVec = maxVec;
    }

    public void setMinVec(List<Float> minVec) {
        this.minVec = minVec;
    }

    /**
     * Only lower is checked for the key, and the loop runs over lower's length, so upper must have
     * at least as many entries. Each component is (uv - lv) * ratio + lv; for example, 1.0 to 3.0
     * at ratio 0.25 gives 1.5. The result is put into target as a new list.
     */
    @Override
    public void interpolateValue(FxBean target, FxBean lower, FxBean upper, float ratio) {
        if (!lower.params.containsKey(paramName)) return;
        ArrayList<Float> l = lower.getFloatArray(paramName);
        ArrayList<Float> u = upper.getFloatArray(paramName);
        ArrayList<Float> c = new ArrayList<>(l.size());
        for (int i = 0, size = l.size(); i < size; i++) {
            float lv = l.get(i);
            float uv = u.get(i);
            c.add((uv - lv) * ratio + lv);
        }
        String pn = paramName;
        target.params.put(pn, c);
    }

    @Override
    public FxParamIns clone_() {
        return new VectorIns(this);
    }

    public VectorIns(VectorIns ins) {
        super(ins);
        this.defaultVec = new ArrayList<>(ins.defaultVec);
        this.maxVec = new ArrayList<>(ins.maxVec);
        this.minVec = new ArrayList<>(ins.minVec);
        this.interval = ins.interval;
    }
}
