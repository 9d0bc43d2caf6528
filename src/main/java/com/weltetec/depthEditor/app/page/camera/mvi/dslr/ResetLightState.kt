package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraIntroduceViewState
import kotlin.jvm.functions.Function1

object ResetLightState : Function1<DSLRCameraIntroduceViewState, DSLRCameraIntroduceViewState> {

    override fun invoke(p1: DSLRCameraIntroduceViewState): DSLRCameraIntroduceViewState {
        // No fields are overridden, so the result equals p1 field for field.
        return p1.copy()
    }

}
