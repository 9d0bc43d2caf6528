/*
 * Replaces the white balance model using a semicircle slider action, with the type fixed at 7.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.dslr.render.WhiteBalanceModel2

internal class ApplySliderActionToProgress(private val action: CameraAction8):(CameraBottomParamsViewState2) -> CameraBottomParamsViewState2{

    override fun invoke(state: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        // The intensity is inverted, so 0.3 from the action gives 0.7. Other action types fail the
        // cast.
        return state.copy(whiteBalanceModel=WhiteBalanceModel2(whiteBalanceType=7,intensity=1.0f-(action as CameraAction8.ChangeAWBSemiCircleAction).intensity,))
    }
}
