/*
 * Reducer that returns a BottomMenuState copy with peopleAdjustViewState set to true and all other
 * fields kept.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object UpdateBottomMenuStateReset : (BottomMenuState) -> BottomMenuState {

    override fun invoke(
        state: BottomMenuState
    ): BottomMenuState {
        return state.copy(
            peopleAdjustViewState = true
        )
    }

}
