/*
 * Looks up default beauty-palette settings by mode. It searches the list held by a ConfigManager
 * built on the model class and a JSON path. One shared instance is bound to the camera palette
 * default-setting file.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteDefaultSettingModel
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager

class BeautyPaletteDefaultSettingConfig(clazz: Class<CameraBeautyPaletteDefaultSettingModel>, configPath: String) :
    ConfigManager<CameraBeautyPaletteDefaultSettingModel>(clazz, configPath) {

    /**
     * Returns null when dataList is still null or no entry's mode equals modelId; with duplicate
     * modes the first in list order wins.
     */
    fun findByMode(modelId: String) = dataList?.firstOrNull { it.mode == modelId }

    companion object {
        @JvmField
        val instance = BeautyPaletteDefaultSettingConfig(
            CameraBeautyPaletteDefaultSettingModel::class.java,
            "camera/palette/default_setting.json"
        )
    }
}
