/*
 * Turns off both the audio and BGM import flags by delegating to the state's updateState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HolderSyncLambda : (PromotionServiceState) -> PromotionServiceState {
    override fun invoke(state: PromotionServiceState): PromotionServiceState {
        return state.updateState(isUseVideoAudioImport = false, isUseVideoBgmImport = false)
    }

}
