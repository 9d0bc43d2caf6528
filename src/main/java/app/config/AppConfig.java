package app.config;

import com.prilaren.deviceinfo.model.DeviceInfo;

/**
 * Receives the device info that AssetLoader.init's background task builds from the bundled CPU
 * tables.
 */
public interface AppConfig {
    void onDeviceInfo(DeviceInfo deviceInfo);
}
