/*
 * A minimal showable state: visibility is just the show flag, and it starts hidden.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class BaseShowViewState(
    val show: Boolean = false
) : ShowableState {
    override fun isShow(): Boolean = show
}
