/*
 * Holds the continuous-shoot loading view's visibility and speed; it is hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraContinuousShootLoadingViewState(
    val show: Boolean = false,
    val speed: Long = 1000L
)
