/*
 * Groups child parameter descriptors and passes each bean operation to every child in list order.
 * All children therefore read and write the same FxBean, each under its own name. Cloning copies
 * each child through that child's own clone_.
 */
package com.prilaren.mnfilter.modifiableeffect.params.childs;

import app.fx.params.FxBean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;

import java.util.ArrayList;
import java.util.List;

public class SetIns extends FxParamIns {

    public int defaultOption = 0;

    public List<FxParamIns> children = new ArrayList<>();

    public SetIns() {
    }

    @Override
    @JsonIgnore
    public int getVType() {
        return ValueType.SET;
    }

    public List<FxParamIns> getChildren() {
        return children;
    }

    public int getDefaultOption() {
        return defaultOption;
    }

    public void setChildren(List<FxParamIns> children) {
        this.children = children;
    }

    public void setDefaultOption(int defaultOption) {
        this.defaultOption = defaultOption;
    }

    /**
     * Stops at the first child not at its default; an empty child list counts as default.
     */
    @Override
    public boolean equalDefault(FxBean fxBean) {
        for (FxParamIns p : children) {
            if (!p.equalDefault(fxBean))
                return false;
        }
        return true;
    }

    @Override
    public void addDefault(FxBean b) {
        for (FxParamIns p : children) {
            p.addDefault(b);
        }
    }

    @Override
    public void interpolateValue(FxBean target, FxBean lower, FxBean upper, float ratio) {
        for (FxParamIns p : children) {
            p.interpolateValue(target, lower, upper, ratio);
        }
    }

    @Override
    public FxParamIns clone_() {
        return new SetIns(this);
    }

    /**
     * The child list is rebuilt from per-child clones, so editing a child of the copy leaves the
     * source's children unchanged.
     */
    public SetIns(SetIns ins) {
        super(ins);
        this.defaultOption = ins.defaultOption;
        this.children = new ArrayList<>();
        for (FxParamIns i : ins.children) {
            this.children.add(i.clone_());
        }
    }
}
