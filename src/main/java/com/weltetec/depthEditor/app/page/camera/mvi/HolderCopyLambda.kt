/*
 * Passes false for both isUseVideoAudioImport and isUseVideoBgmImport to updateState and returns
 * its result.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HolderCopyLambda : (PromotionServiceState) -> PromotionServiceState {
    override fun invoke(state: PromotionServiceState): PromotionServiceState {
        return state.updateState(isUseVideoAudioImport = false, isUseVideoBgmImport = false)
    }
}
