/*
 * Hands updateState false for both video import flags, matching the other Holder lambdas in
 * effect.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HolderResetLambdaA : (PromotionServiceState) -> PromotionServiceState {
    override fun invoke(state: PromotionServiceState): PromotionServiceState {
        return state.updateState(isUseVideoAudioImport = false, isUseVideoBgmImport = false)
    }
}
