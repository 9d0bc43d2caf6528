package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * updateState 中执行的 Updater,仅将 FlashState 的 flashStatus 设为 2。
 */
internal object RecordStateResetUpdater : (FlashState) -> FlashState {
    /**
     * Stateless object; only flashStatus changes, and every other FlashState field is kept.
     */
    override fun invoke(updateState: FlashState): FlashState {
        return updateState.copy(
            flashStatus = 2
        )
    }
}
