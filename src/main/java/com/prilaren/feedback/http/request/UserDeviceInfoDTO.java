/*
 * Holds six device facts of a refund application as strings, each with a plain getter and setter
 * that neither checks nor converts it, so any of them may be null.
 */
package com.prilaren.feedback.http.request;

/** The device that a refund application comes from. */
public class UserDeviceInfoDTO {
    /**
     * The app's version sits beside the device's own facts.
     */
    private String appVersion;
    private String deviceModel;
    private String osVersion;
    private String osLan;
    private String cpuModel;
    /**
     * Memory is text, not a number, so its unit and format are whatever the caller writes.
     */
    private String memory;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsLan() {
        return osLan;
    }

    public void setOsLan(String osLan) {
        this.osLan = osLan;
    }

    public String getCpuModel() {
        return cpuModel;
    }

    public void setCpuModel(String cpuModel) {
        this.cpuModel = cpuModel;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }
}
