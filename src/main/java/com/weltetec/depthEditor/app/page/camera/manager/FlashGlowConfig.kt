package com.weltetec.depthEditor.app.page.camera.manager

import android.graphics.Color
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.MNGlowModel

/**
 * The glow that the camera's flash models start from; the same values as the edit page's flash menu.
 */
object FlashGlowConfig {
    val defaultGlowModel = MNGlowModel(0f, Color.parseColor("#969696"), 4.8f)
}
