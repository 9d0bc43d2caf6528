package com.weltetec.depthEditor.app.page.camera.manager

import app.storage.CameraSettings
import app.storage.StorageBase
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel

/** The camera's current beauty level and mode, kept for saving as defaults. */
object CameraPreferences {
    @JvmStatic
    var beautyLevel: Int = FilterOperationModel.BEAUTY_LEVEL_1

    private var mode: Int = FilterOperationModel.BEAUTY_NONE

    @JvmStatic
    val beautyMode: Int
        get() = mode

    @JvmStatic
    fun setBeautyMode(beautyMode: Int) {
        mode = beautyMode
    }

    /** Sets the mode and stores it as the default when beauty options are preserved. */
    @JvmStatic
    fun saveBeautyMode(beautyMode: Int) {
        mode = beautyMode
        if (CameraSettings.isPreserveBeautyOptions()) {
            StorageBase.saveInt(CameraSettings.getPrefs(), "default_beauty_mode", beautyMode)
        }
    }
}
