/*
 * Singleton that loads DSLR beauty presets from a JSON file through ConfigManager. Its four
 * properties are aliases for the object or for dataList, which may be null.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager

object DslrBeautyPresetConfig :ConfigManager<PCameraFacePresetBean>(
    PCameraFacePresetBean::class.java,
    "camera/preset/dslr_camera_beauty_preset_config.json"
    ) {
    val instance: DslrBeautyPresetConfig get() = this
    val config: DslrBeautyPresetConfig get() = this
    val presets: ArrayList<PCameraFacePresetBean>? get() = dataList
    val presetBeans: ArrayList<PCameraFacePresetBean>? get() = dataList
}
