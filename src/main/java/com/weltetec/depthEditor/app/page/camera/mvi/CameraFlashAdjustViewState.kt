package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

/**
 * 闪光灯强度调节view显隐等
 */
data class CameraFlashAdjustViewState(
    val show: Boolean = false,
    val flashModel: FlashModel = FlashModel()
)
