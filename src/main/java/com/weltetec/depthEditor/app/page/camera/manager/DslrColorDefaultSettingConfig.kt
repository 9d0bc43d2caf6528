/*
 * Singleton that loads DSLR color default settings from a JSON file through ConfigManager and
 * looks them up by camera and style.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraColorDefaultSettingModel
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager

object DslrColorDefaultSettingConfig: ConfigManager<DSLRCameraColorDefaultSettingModel>(
    DSLRCameraColorDefaultSettingModel::class.java,
    "camera/dslr_color/default_setting.json"
) {
    val instance: DslrColorDefaultSettingConfig get() = this


    fun findDefaultSetting(
        cameraId: Int,
        styleId: Int,
    ): DSLRCameraColorDefaultSettingModel? {
        val allList = dataList

        // Returns the first entry matching both ids, or null if dataList is null or nothing
        // matches.
        return allList?.find { it.cameraId == cameraId && it.styleId == styleId }
    }
}
