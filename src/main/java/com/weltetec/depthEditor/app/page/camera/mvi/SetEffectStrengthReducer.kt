/*
 * Builds a WhiteBalanceModel2 from the number 9 and the stored intensity and puts it in
 * effectModelParams, leaving other fields as they were.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.dslr.render.WhiteBalanceModel2

class SetEffectStrengthReducer(private val intensity: Float) : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    override fun invoke(s: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        return s.copy(effectModelParams = WhiteBalanceModel2(9, intensity))
    }
}
