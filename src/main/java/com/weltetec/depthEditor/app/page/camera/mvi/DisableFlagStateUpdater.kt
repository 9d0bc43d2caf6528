/*
 * Copies the introduce view state with isEnabled set to false, keeping every other field
 * unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 禁用效果引导状态更新器
 */
object DisableFlagStateUpdater : (BraviNorIntroduceViewState) -> BraviNorIntroduceViewState {
    override fun invoke(state: BraviNorIntroduceViewState) = state.copy(isEnabled = false)
}
