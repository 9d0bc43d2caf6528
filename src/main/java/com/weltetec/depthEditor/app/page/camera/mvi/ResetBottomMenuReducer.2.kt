package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Clears only topMenuShow; isVip and useRelensShutterStyle keep their last values.
 */
object ResetBottomMenuReducer : (BottomMenuState) -> BottomMenuState {
    override fun invoke(updateState: BottomMenuState): BottomMenuState {
        return updateState.copy(
            topMenuShow = false
        )
    }
}
