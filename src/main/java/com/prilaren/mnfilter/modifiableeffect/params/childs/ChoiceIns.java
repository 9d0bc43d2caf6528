/*
 * Describes an integer-coded choice parameter with a default, bounds, an option list and per-key
 * name lists. Values are stored in the FxBean as ints under paramName. Blending between two beans
 * does not mix them; it takes the lower bean's choice.
 */
package com.prilaren.mnfilter.modifiableeffect.params.childs;

import app.fx.params.FxBean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;
import com.prilaren.mnfilter.modifiableeffect.params.transform.ITransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceIns extends FxParamIns {

    public int defaultValue;
    public int maxValue;
    public int minValue;
    public Map<String, List<String>> extendName = new HashMap<>();
    public List<Integer> values = new ArrayList<>();

    public ChoiceIns() {
    }

    @Override
    @JsonIgnore
    public int getVType() {
        return ValueType.CHOICE;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public Map<String, List<String>> getExtendName() {
        return extendName;
    }

    public int getMinValue() {
        return minValue;
    }

    public List<Integer> getValues() {
        return values;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setExtendName(Map<String, List<String>> extendName) {
        this.extendName = extendName;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setValues(List<Integer> values) {
        this.values = values;
    }

    /**
     * A bean without this key counts as default; otherwise the stored int must equal defaultValue
     * exactly.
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


    @Override
    public ITransform<Integer> getUITransformer() {
        return super.getUITransformer();
    }

    /**
     * Returns early when lower lacks the key, leaving target untouched. Otherwise target gets
     * lower's value whatever the ratio, so with lower 2, upper 5 and ratio 0.9 the result is still
     * 2.
     */
    @Override
    public void interpolateValue(FxBean target, FxBean lower, FxBean upper, float ratio) {
        if (!lower.params.containsKey(paramName)) return;
        int l = lower.getInt(paramName);
        int u = upper.getInt(paramName);
        target.setInt(l, paramName);
    }

    @Override
    public FxParamIns clone_() {
        return new ChoiceIns(this);
    }

    /**
     * The extendName map is new, but its inner lists are the same objects as the source's, so
     * changing a list in place affects both copies; values gets its own list.
     */
    public ChoiceIns(ChoiceIns ins) {
        super(ins);
        this.defaultValue = ins.defaultValue;
        this.maxValue = ins.maxValue;
        this.minValue = ins.minValue;
        this.extendName = new HashMap<>(ins.extendName);
        this.values = new ArrayList<>(ins.values);
    }
}
