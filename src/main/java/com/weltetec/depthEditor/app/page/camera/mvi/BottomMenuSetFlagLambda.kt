/*
 * Sets isShowAd true, the counterpart of BottomMenuClearLambda; other fields are kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object BottomMenuSetFlagLambda : (BottomMenuState) -> BottomMenuState {
    override fun invoke(state: BottomMenuState): BottomMenuState {
        return state.copy(isShowAd = true)
    }
}
