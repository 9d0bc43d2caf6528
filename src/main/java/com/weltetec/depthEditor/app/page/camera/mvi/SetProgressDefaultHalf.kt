/*
 * Replaces the white balance model with type 0 at intensity 0.5, dropping any type-7 model set by
 * ApplySliderActionToProgress.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.dslr.render.WhiteBalanceModel2

internal object SetProgressDefaultHalf:(CameraBottomParamsViewState2) -> CameraBottomParamsViewState2{

    override fun invoke(state: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        return state.copy(whiteBalanceModel=WhiteBalanceModel2(whiteBalanceType=0,intensity=0.5f))
    }
}
