/*
 * Reducer that holds a mode Int given at construction; invoke copies the state with that mode and
 * show forced to true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateModeState(private val mode: Int) :
    (CameraFlashIntroduceViewState) -> CameraFlashIntroduceViewState {
    override fun invoke(
        state: CameraFlashIntroduceViewState,
    ): CameraFlashIntroduceViewState {
        return state.copy(
            show = true,
            mode = mode,
        )
    }

}
