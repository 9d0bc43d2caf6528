package com.prilaren.deviceinfo.cpu;

import java.util.List;

/**
 * One CPU of a vendor list read from JSON: the '|'-separated model names it is known by, its
 * name, GPUs and performance rank.
 */
public class CpuBean {
    public String model;
    public String cpuName;
    public List<String> gpu;
    public int rank;

    /** Whether name is one of the '|'-separated model names, ignoring case. */
    public boolean isModelContain(String name) {
        if (model == null || name == null) {
            return false;
        }
        for (String s : model.split("\\|")) {
            if (!s.isEmpty() && s.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
