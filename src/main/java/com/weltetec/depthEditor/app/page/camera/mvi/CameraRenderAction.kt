package com.weltetec.depthEditor.app.page.camera.mvi

import app.dslr.render.CameraRenderModel

/**
 * Actions the camera page hands to the camera renderer when it switches camera type: push the
 * current parameters, set the zoom, or start the camera (with the mood light where it is on).
 */
sealed interface CameraRenderAction {
    data class UpdateParamsAction(val params: CameraRenderModel) : CameraRenderAction

    data class SetZoomAction(val zoom: Float) : CameraRenderAction

    data class StartCameraAction(
        val frontFacing: Boolean,
        val flashMode: Int,
        val ratioType: Int,
        val highResolution: Boolean,
        val mirror: Boolean,
    ) : CameraRenderAction

    data class StartMoodLightCameraAction(
        val moodLightEnabled: Boolean,
        val frontFacing: Boolean,
        val flashMode: Int,
        val ratioType: Int,
        val highResolution: Boolean,
        val mirror: Boolean,
    ) : CameraRenderAction
}
