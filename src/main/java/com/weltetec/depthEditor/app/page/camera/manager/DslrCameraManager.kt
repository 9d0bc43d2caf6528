package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.CameraSettingModel

/** The DSLR camera's view of the shared camera settings held by CameraSettingManager. */
class DslrCameraManager private constructor() {
    val config: CameraSettingModel
        get() = CameraSettingManager.INSTANCE.settingModel

    companion object {
        @JvmField
        val instance = DslrCameraManager()
    }
}
