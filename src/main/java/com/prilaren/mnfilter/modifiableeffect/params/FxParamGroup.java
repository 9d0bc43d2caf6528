/*
 * Holds a set of parameter descriptors together with a map of group names. Its copy constructor,
 * which clone_ calls, builds a new map and a new list and copies each descriptor through that
 * descriptor's own clone_. That keeps each subclass's fields, and edits to the copy's descriptors
 * don't reach the original. The setters store the given references without copying them.
 */
package com.prilaren.mnfilter.modifiableeffect.params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FxParamGroup {

    public Map<String, String> groupName = new HashMap<>();

    public List<FxParamIns> params = new ArrayList<>();

    public FxParamGroup() {
    }

    public FxParamGroup clone_() {
        return new FxParamGroup(this);
    }

    public Map<String, String> getGroupName() {
        return groupName;
    }

    public List<FxParamIns> getParams() {
        return params;
    }

    public void setGroupName(Map<String, String> groupName) {
        this.groupName = groupName;
    }

    public void setParams(List<FxParamIns> params) {
        this.params = params;
    }

    public FxParamGroup(FxParamGroup group) {
        groupName = new HashMap<>(group.groupName);
        params = new ArrayList<>();
        for (FxParamIns i : group.params)
            params.add(i.clone_());
    }
}
