/*
 * Sets showOverlay to true, the same change ShowOverlayStateUpdateLambda makes. All other fields
 * are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ShowPanelStateUpdateLambda : (FlashState) -> FlashState {

    override fun invoke(updateState: FlashState): FlashState = updateState.run {
        copy(
            showOverlay = true
        )
    }
}
