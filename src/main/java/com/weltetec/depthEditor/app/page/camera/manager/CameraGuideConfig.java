/*
 * Singleton remote-config loader that yields a GuideConfigModel read from the camera guide JSON
 * path. The loading itself is done by the RemoteConfigLoader base class.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean.GuideConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

public final class CameraGuideConfig extends RemoteConfigLoader<GuideConfigModel> {
    public static final CameraGuideConfig instance = new CameraGuideConfig(GuideConfigModel.class, "config/camera_guide_config.json");
    /**
     * Alias of instance, so both names refer to the same object.
     */
    public static final CameraGuideConfig INSTANCE = instance;

    public CameraGuideConfig(Class cls, String str) {
        super(cls, str);
    }
}
