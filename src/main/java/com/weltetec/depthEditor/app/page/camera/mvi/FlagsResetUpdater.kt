/*
 * Returns a copy of the beauty state with luminate unchecked.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object FlagsResetUpdater : (CameraBeautyState) -> CameraBeautyState {
    override fun invoke(state: CameraBeautyState): CameraBeautyState = state.copy(
        isLuminateChecked = false
    )
}
