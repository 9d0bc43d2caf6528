/*
 * Immutable snapshot of the camera page's floating controls, from panel visibility to shoot,
 * recording and live status.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Every field has a default, so a no-argument call builds the initial state, and reducers change
 * fields through copy.
 */
data class CameraFloatViewState(
    val showStraightenLine: Boolean = false,
    val showHistogramView: Boolean = false,
    val showAnyTopFirstPanel: Boolean = false,
    val showMoreFeaturePanel: Boolean = false,
    val beautyMode: Int = 0,
    val fps: Int = 30,
    val openAudioMonitor: Boolean = false,
    val cameraShootMode: Int = 0,
    val isContinuousShooting: Boolean = false,
    val hideBeautyIcon: Boolean = false,
    val hideBurst: Boolean = false,
    val isRecording: Boolean = false,
    val isLive: Boolean = false,
)
