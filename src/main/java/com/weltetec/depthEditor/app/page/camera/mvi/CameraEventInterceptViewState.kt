/*
 * Holds whether the camera's event-intercept layer is shown; it is hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraEventInterceptViewState(
    val show: Boolean = false,
)
