// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
// Ads are not rebuilt: no ad is ever loaded, and the load and start callbacks report failure.
package com.bytedance.sdk.openadsdk;

/** What the app lets the ad SDK read; a subclass overrides what it forbids. */
public abstract class TTCustomController {

    public boolean alist() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public LocationProvider getTTLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return true;
    }
}
