/*
 * Hides the overlay toast: copies the current state with show false, leaving the toast text in
 * place.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLROverlayToastState

object HideToastUpdate : (DSLROverlayToastState) -> DSLROverlayToastState{

    override fun invoke(updateState: DSLROverlayToastState): DSLROverlayToastState {
        return updateState.copy(show = false)
    }

}
