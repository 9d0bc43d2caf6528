/*
 * Sets whether the mood light state shows its full color panel, using a flag fixed at
 * construction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal class ApplyShowFlagToExposureState(private val isShow: Boolean):(PCameraMoodLightViewState) -> PCameraMoodLightViewState{

    override fun invoke(state: PCameraMoodLightViewState): PCameraMoodLightViewState {
        return state.copy(isShowColorAllPanel=isShow)
    }
}
