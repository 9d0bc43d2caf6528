/*
 * Returns a copy of the bottom beauty state with beautyMode set to 4.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetBeautyModeFour : Function1<CameraBottomBeautyState, CameraBottomBeautyState> {
    override fun invoke(
        thisUpdateState: CameraBottomBeautyState,
    ): CameraBottomBeautyState {
        return thisUpdateState.copy(
            beautyMode = 4,
        )
    }

}
