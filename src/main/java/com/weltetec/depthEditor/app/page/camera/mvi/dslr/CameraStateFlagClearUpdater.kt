/*
 * Reducer that returns a copy of the BaseShowViewState with show set to false and other fields
 * kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState

object CameraStateFlagClearUpdater : (BaseShowViewState) -> BaseShowViewState {

    override fun invoke(viewState: BaseShowViewState): BaseShowViewState {
        return viewState.copy(show = false)
    }
}
