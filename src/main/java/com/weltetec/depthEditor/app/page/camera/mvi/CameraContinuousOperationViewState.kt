/*
 * Holds the continuous-operation panel's visibility, position, timer, speed and count, each with a
 * default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraContinuousOperationViewState(
    val show: Boolean = false,
    val position: Int = 0,
    val timer: Float = 3.0f,
    val speed: Long = 1000L,
    val number: Int = 10
)
