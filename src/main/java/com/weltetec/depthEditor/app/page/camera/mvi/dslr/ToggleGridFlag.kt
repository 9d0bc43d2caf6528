/*
 * Reducer that flips the grid-visibility flag of a DSLRCameraTopMoreFeatureState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraTopMoreFeatureState

object ToggleGridFlag : Function1<DSLRCameraTopMoreFeatureState, DSLRCameraTopMoreFeatureState> {

    override fun invoke(p1: DSLRCameraTopMoreFeatureState): DSLRCameraTopMoreFeatureState {
        // The negated showGrid is passed by position, so it lands in whichever property copy
        // declares first.
        return p1.copy(!p1.showGrid)
    }

}
