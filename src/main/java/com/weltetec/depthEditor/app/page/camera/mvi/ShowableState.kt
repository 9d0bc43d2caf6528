package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Common visibility flag, so callers can check it without knowing the state type.
 */
interface ShowableState {
    fun isShow(): Boolean
}
