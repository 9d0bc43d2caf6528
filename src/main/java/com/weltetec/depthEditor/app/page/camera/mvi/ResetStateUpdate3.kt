/*
 * Returns a copy of the beauty bottom state with the bottom edit panel hidden and every other
 * field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetStateUpdate3 : Function1<CameraBottomBeautyState, CameraBottomBeautyState> {
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        return updateState.copy(
            showBottomEditPanel = false,
        )
    }
}
