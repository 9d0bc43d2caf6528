/*
 * Returns updateState with both import flags false, the same call HolderCopyLambda makes on its
 * state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HolderDefaultLambda : (PromotionServiceState) -> PromotionServiceState {
    override fun invoke(state: PromotionServiceState): PromotionServiceState {
        return state.updateState(isUseVideoAudioImport = false, isUseVideoBgmImport = false)
    }
}
