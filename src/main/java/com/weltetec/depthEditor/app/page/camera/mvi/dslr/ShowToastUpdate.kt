/*
 * Shows the overlay toast with the given text: copies the state with show true and toastString
 * replaced, keeping other fields.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLROverlayToastState

class ShowToastUpdate(
    private val toastString: String
) : (DSLROverlayToastState) -> DSLROverlayToastState{

    override fun invoke(updateState: DSLROverlayToastState): DSLROverlayToastState {
        return updateState.copy(show = true, toastString = toastString)
    }

}
