/*
 * Controller that answers the ad SDK's questions about which device data it may use. Location,
 * audio recording and the alist check are turned off with a constant false. Every other overridden
 * query returns the superclass answer.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;

public final class AdCustomController extends TTCustomController {

    @Override
    public final boolean alist() {
        return false;
    }

    /**
     * Each super call keeps the SDK's default answer for that setting. Replacing one with a
     * constant, as isCanUseLocation does, overrides the default for that setting alone.
     */
    @Override
    public final boolean isCanUseWriteExternal() {
        return super.isCanUseWriteExternal();
    }

    @Override
    public final String getDevOaid() {
        return super.getDevOaid();
    }

    @Override
    public final boolean isCanUseAndroidId() {
        return super.isCanUseAndroidId();
    }

    @Override
    public final String getDevImei() {
        return super.getDevImei();
    }

    @Override
    public final String getMacAddress() {
        return super.getMacAddress();
    }

    @Override
    public final boolean isCanUsePhoneState() {
        return super.isCanUsePhoneState();
    }

    @Override
    public final boolean isCanUseWifiState() {
        return super.isCanUseWifiState();
    }

    @Override
    public final boolean isCanUseLocation() {
        return false;
    }

    @Override
    public final boolean isCanUsePermissionRecordAudio() {
        return false;
    }

    @Override
    public final String getAndroidId() {
        return super.getAndroidId();
    }

    @Override
    public final LocationProvider getTTLocation() {
        return super.getTTLocation();
    }
}
