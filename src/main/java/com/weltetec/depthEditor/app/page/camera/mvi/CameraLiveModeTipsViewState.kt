/*
 * Holds two flags for the live-mode tips view; both default to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraLiveModeTipsViewState(
    val show: Boolean = false,
    val openLive: Boolean = false,
)
