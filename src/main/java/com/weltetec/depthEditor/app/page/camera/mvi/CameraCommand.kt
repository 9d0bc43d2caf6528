package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Commands the view model hands the camera area through sendCommand, the page's camera events:
 * the shot with the capture settings it is taken with.
 */
sealed interface CameraCommand : CameraEvent4 {
    data class TakePhoto(
        val frontFacing: Boolean,
        val flashMode: Int,
        val quality: Int,
        val mirrorEnabled: Boolean,
        val soundEnabled: Boolean,
        val watermarkEnabled: Boolean,
        val intensity: Float,
    ) : CameraCommand
}
