/*
 * Reducer that copies the BaseShowViewState with show forced to false, whatever it held before the
 * call.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState

object CameraStateFlagOffUpdater : (BaseShowViewState) -> BaseShowViewState {

    override fun invoke(viewState: BaseShowViewState): BaseShowViewState {
        return viewState.copy(show = false)
    }
}
