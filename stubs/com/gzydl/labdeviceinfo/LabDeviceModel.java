package com.gzydl.labdeviceinfo;

/**
 * Stand-in for the device-lab library's LabDeviceModel, which no registry serves: the
 * library grades a phone's CPU from its own table of lab-measured devices. This stand-in holds
 * no such table, so no device is found and createDeviceModel() answers null, which its callers
 * read as an unknown device.
 */
public final class LabDeviceModel {
    private final int cpuGrade;

    private LabDeviceModel(int cpuGrade) {
        this.cpuGrade = cpuGrade;
    }

    public static LabDeviceModel createDeviceModel() {
        return null;
    }

    public int getCpuGrade() {
        return cpuGrade;
    }
}
