package com.weltetec.depthEditor.app.page.camera.mvi

import kotlin.jvm.internal.Ref

internal class ApplyShowFlagToExposureState(private val isShow: Ref.BooleanRef):(CameraExposureViewState) -> CameraExposureViewState{

    override fun invoke(state: CameraExposureViewState): CameraExposureViewState {
        // Reads element at invoke time, so writes to the ref after construction are seen.
        return state.copy(isShowColorAllPanel=isShow.element)
    }
}
