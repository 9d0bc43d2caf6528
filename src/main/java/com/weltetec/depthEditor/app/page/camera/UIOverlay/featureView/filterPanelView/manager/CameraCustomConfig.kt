/*
 * Config loader for camera custom models, with a shared instance bound to one config path and all
 * loading left to RemoteConfigLoader.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader

class CameraCustomConfig(
    modelClass: Class<CameraCustomModel>,
    configPath: String,
) : RemoteConfigLoader<CameraCustomModel>(modelClass, configPath) {
    companion object {
        @JvmField
        val instance = CameraCustomConfig(
            CameraCustomModel::class.java,
            "config/camera/filter/camera_custom_model_config.json"
        )
    }
}
