/*
 * Clears the promotion service state by setting its first two constructor properties, matched by
 * position, to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 将前两个状态都设为 false 的 UpdateState
 */
internal object OverlayStateClearUpdater : (PromotionServiceState) -> PromotionServiceState {
    override fun invoke(updateState: PromotionServiceState): PromotionServiceState {
        return updateState.copy(false, false)
    }
}
