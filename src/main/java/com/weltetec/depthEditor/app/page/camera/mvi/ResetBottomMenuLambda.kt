/*
 * Reducer returning a copy of the bottom menu state with emitIsChangePipButtonEnable_boolean set
 * to false; nothing else changes.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ResetBottomMenuLambda : (BottomMenuState) -> BottomMenuState {
    override fun invoke(state: BottomMenuState): BottomMenuState {
        return state.copy(
            emitIsChangePipButtonEnable_boolean = false,
        )
    }
}
