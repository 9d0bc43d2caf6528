/*
 * Immutable top-menu state made only of vals, so each change builds a new instance; by default it
 * is not the front camera, idle, with panels closed and recordingTime 00:00:00.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopMenuViewState(
    val cameraShootMode: Int = 0,
    val isFrontCamera: Boolean = false,
    val showFullDisplay: Boolean = false,
    val isRecording: Boolean = false,
    val isContinuousShooting: Boolean = false,
    val showPresetPanel: Boolean = false,
    val showFilterPanel: Boolean = false,
    val recordingTime: String = "00:00:00"
)
