/*
 * Returns a new hidden base state, ignoring every field of the incoming one.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ToggleStateDisableUpdater : (BaseShowViewState) -> BaseShowViewState {
    override fun invoke(state: BaseShowViewState): BaseShowViewState {
        return BaseShowViewState(
            show = false
        )
    }
}
