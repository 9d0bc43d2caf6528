/*
 * Sets the first two constructor properties of the promotion service state, by position, to false;
 * the rest are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 将前两个状态都设为 false 的 UpdateState
 */
internal object OverlayStateUpdater : (PromotionServiceState) -> PromotionServiceState {
    override fun invoke(updateState: PromotionServiceState): PromotionServiceState {
        return updateState.copy(false, false)
    }
}
