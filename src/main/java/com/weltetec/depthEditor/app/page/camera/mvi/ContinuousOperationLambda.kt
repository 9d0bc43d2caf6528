/*
 * Copies continuous-shooting settings from a ContinuousOperationModel into a
 * CameraBottomParamsViewState, leaving its other fields as they were.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.model.ContinuousOperationModel

class ContinuousOperationLambda(private val model: ContinuousOperationModel): Function1<CameraBottomParamsViewState, CameraBottomParamsViewState> {
    override fun invoke(state: CameraBottomParamsViewState): CameraBottomParamsViewState {
        // Speed is multiplied by 1000 and truncated to Long, so a speed of 0.5 gives a gap of 500.
        // Number is converted with toInt.
        return state.copy(
            continuousShootTimer = model.timer,
            continuousShootTimeGap = (model.speed * 1000).toLong(),
            continuousShootNum = model.number.toInt())
    }
}
