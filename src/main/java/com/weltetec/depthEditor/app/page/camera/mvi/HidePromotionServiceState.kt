/*
 * Returns a new promotion state with both constructor arguments false, regardless of the input.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HidePromotionServiceState : (PromotionServiceState) -> PromotionServiceState {

    override fun invoke(state: PromotionServiceState): PromotionServiceState {
        // The arguments are positional, so the constructor's parameter order decides which fields
        // these values fill.
        return PromotionServiceState(false, false)
    }
}
