/*
 * Reducer that returns the BaseShowViewState copied with show false, whatever its previous value,
 * other fields unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState

object CameraStateFlagUnsetUpdater : (BaseShowViewState) -> BaseShowViewState {

    override fun invoke(viewState: BaseShowViewState): BaseShowViewState {
        return viewState.copy(show = false)
    }
}
