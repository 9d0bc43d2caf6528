/*
 * Immutable guide view state, by default hidden at position 0, with timer 3f, speed 1000L and
 * number 10.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraContinuousGuideViewState(
    val show: Boolean = false,
    val position: Int = 0,
    val timer: Float = 3f,
    val speed: Long = 1000L,
    val number: Int = 10
)
