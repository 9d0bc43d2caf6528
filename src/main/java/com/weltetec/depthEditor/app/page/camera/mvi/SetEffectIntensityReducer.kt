/*
 * Replaces effectModelParams with a WhiteBalanceModel2 built from the number 8 and the intensity
 * given at construction; other fields keep their values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.dslr.render.WhiteBalanceModel2

class SetEffectIntensityReducer(
    private val intensity: Float
) : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    override fun invoke(s: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        val model = WhiteBalanceModel2(8, intensity)
        return s.copy(effectModelParams = model)
    }
}
