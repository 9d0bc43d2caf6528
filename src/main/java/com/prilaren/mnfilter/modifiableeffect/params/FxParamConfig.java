package com.prilaren.mnfilter.modifiableeffect.params;

import java.util.ArrayList;
import java.util.List;

/**
 * One effect's parameter config, read from a JSON file under assets/param_config: the effect id
 * (the repository keys configs by it, as a Long) and its parameter groups.
 */
public class FxParamConfig {

    public long id;

    public List<FxParamGroup> groups = new ArrayList<>();

    public FxParamConfig() {
    }

    public long getId() {
        return id;
    }

    public List<FxParamGroup> getGroups() {
        return groups;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setGroups(List<FxParamGroup> groups) {
        this.groups = groups;
    }
}
