/*
 * Reducer that returns a copy of the bottom menu state with cameraShootMode set to 1 and other
 * fields kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState

object CameraLensFrontUpdater : (DSLRBottomMenuState) -> DSLRBottomMenuState {

    override fun invoke(viewState: DSLRBottomMenuState): DSLRBottomMenuState {
        return viewState.copy(cameraShootMode = 1)
    }
}
