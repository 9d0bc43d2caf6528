/*
 * Reducer that forces showGrid to true in a DSLRCameraTopMoreFeatureState copy; applying it twice
 * still leaves the grid shown.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraTopMoreFeatureState

object SetGridFlagTrue : Function1<DSLRCameraTopMoreFeatureState, DSLRCameraTopMoreFeatureState> {

    override fun invoke(p1: DSLRCameraTopMoreFeatureState): DSLRCameraTopMoreFeatureState {
        return p1.copy(showGrid = true)
    }

}
