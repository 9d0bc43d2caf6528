/*
 * Replaces effectModelParams with a WhiteBalanceModel2 built from the number 7 and
 * CameraDefaults.Effect.defaultValue, keeping every other bottom-params field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.CameraDefaults
import app.dslr.render.WhiteBalanceModel2

object SetEffectDefaultReducer : (CameraBottomParamsViewState2) -> CameraBottomParamsViewState2 {
    override fun invoke(s: CameraBottomParamsViewState2): CameraBottomParamsViewState2 {
        return s.copy(effectModelParams = WhiteBalanceModel2(7, CameraDefaults.Effect.defaultValue))
    }
}
