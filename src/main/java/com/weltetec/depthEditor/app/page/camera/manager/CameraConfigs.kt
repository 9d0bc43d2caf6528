package com.weltetec.depthEditor.app.page.camera.manager

/** The camera's saved config lists, under one name. */
object CameraConfigs {
    val beautyPaletteDefaultSettingConfig: BeautyPaletteDefaultSettingConfig
        get() = BeautyPaletteDefaultSettingConfig.instance
}
