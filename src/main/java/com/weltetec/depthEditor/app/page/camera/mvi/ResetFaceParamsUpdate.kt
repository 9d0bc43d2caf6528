package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Selects tab index 1 and zeroes both intensity values.
 */
object ResetFaceParamsUpdate : (PCameraBottomParamsViewState2) -> PCameraBottomParamsViewState2 {
    override fun invoke(state: PCameraBottomParamsViewState2): PCameraBottomParamsViewState2 {
        return state.copy(tabSelectedIndex = 1, intensity = 0f, secondaryIntensity = 0f)
    }
}
