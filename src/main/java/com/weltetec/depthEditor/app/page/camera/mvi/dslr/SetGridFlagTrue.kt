package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraTopMoreFeatureState
import kotlin.jvm.functions.Function1

object SetGridFlagTrue : Function1<DSLRCameraTopMoreFeatureState, DSLRCameraTopMoreFeatureState> {

    override fun invoke(p1: DSLRCameraTopMoreFeatureState): DSLRCameraTopMoreFeatureState {
        // Forces the grid on whatever its prior state, unlike ToggleGridFlag.
        return p1.copy(showGrid = true)
    }

}
