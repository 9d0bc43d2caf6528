package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the camera filters config, the JSON list at its path (a local copy first, else the bundled asset). */
class CameraFilterConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = CameraFilterConfig(Any::class.java, "camera/filter/camera_filter_config.json")
    }
}
