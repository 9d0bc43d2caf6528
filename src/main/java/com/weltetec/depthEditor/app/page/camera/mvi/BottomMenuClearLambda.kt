/*
 * Returns the bottom menu state with isShowAd set false and every other field kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object BottomMenuClearLambda : (BottomMenuState) -> BottomMenuState {
    override fun invoke(state: BottomMenuState): BottomMenuState {
        return state.copy(
            isShowAd = false,
        )
    }

}
