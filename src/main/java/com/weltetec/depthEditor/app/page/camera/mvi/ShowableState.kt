package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Common visibility flag, so callers can check show without knowing the state type.
 */
interface ShowableState {
    val show: Boolean
}
