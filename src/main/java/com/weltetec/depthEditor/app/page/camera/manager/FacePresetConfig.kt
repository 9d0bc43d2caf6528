/*
 * Exposes face presets through a ConfigManager bound to the portrait camera face-preset JSON path;
 * the companion object creates one shared instance.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager

class FacePresetConfig(clazz: Class<PCameraFacePresetBean>, configPath: String) :
    ConfigManager<PCameraFacePresetBean>(clazz, configPath) {
    /**
     * A getter, not a stored copy: each access returns the current dataList, and null while it is
     * null.
     */
    val presets: ArrayList<PCameraFacePresetBean>? get() = dataList

    companion object {
        @JvmField
        val instance = FacePresetConfig(
            PCameraFacePresetBean::class.java,
            "camera/preset/portrait_camera_face_preset_config.json"
        )
    }
}
