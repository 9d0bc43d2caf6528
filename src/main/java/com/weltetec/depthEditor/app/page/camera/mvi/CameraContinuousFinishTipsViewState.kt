/*
 * State of the continuous-finish tip: whether it shows, and its number.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraContinuousFinishTipsViewState(
    val show: Boolean = false,
    val number: Int = 0
)
