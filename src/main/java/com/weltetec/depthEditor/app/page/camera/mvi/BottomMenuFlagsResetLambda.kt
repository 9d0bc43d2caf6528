/*
 * Returns the bottom menu state with isShowSticker set true, all other fields kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object BottomMenuFlagsResetLambda : (BottomMenuState) -> BottomMenuState {
    override fun invoke(state: BottomMenuState): BottomMenuState {
        return state.copy(
            isShowSticker = true,
        )
    }

}
