/*
 * Holds only whether the video-save tip is shown, which is hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraVideoSaveTipsViewState(val show: Boolean = false)
