/*
 * Reducer that copies the BaseShowViewState with show set to false, leaving every other field as
 * it was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState

object CameraStateFlagResetUpdater : (BaseShowViewState) -> BaseShowViewState {

    override fun invoke(viewState: BaseShowViewState): BaseShowViewState {
        return viewState.copy(show = false)
    }
}
