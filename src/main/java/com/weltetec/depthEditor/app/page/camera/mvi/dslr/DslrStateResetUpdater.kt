/*
 * Reducer that returns a copy of the DSLRCameraHalfVipDialogViewState with show false, leaving
 * selectedDslrCameraBean and showVipHalfDialog as they were.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraHalfVipDialogViewState

object DslrStateResetUpdater : (DSLRCameraHalfVipDialogViewState) -> DSLRCameraHalfVipDialogViewState {

    override fun invoke(viewState: DSLRCameraHalfVipDialogViewState): DSLRCameraHalfVipDialogViewState {
        return viewState.copy(show = false)
    }
}
