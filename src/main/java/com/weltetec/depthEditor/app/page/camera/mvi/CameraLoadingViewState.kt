/*
 * Holds a single flag for the camera loading view, hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraLoadingViewState(
    val show: Boolean = false,
)
