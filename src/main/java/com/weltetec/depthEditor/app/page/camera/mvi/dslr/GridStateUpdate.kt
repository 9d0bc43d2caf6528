/*
 * Builds a reducer that copies DSLRCameraTopMoreFeatureState with gridType set to the given
 * gridState; the Int is stored as passed, with no range check.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraTopMoreFeatureState

class GridStateUpdate(private val gridState: Int) : Function1<DSLRCameraTopMoreFeatureState, DSLRCameraTopMoreFeatureState> {

    override fun invoke(p1: DSLRCameraTopMoreFeatureState): DSLRCameraTopMoreFeatureState {
        return p1.copy(gridType = gridState)
    }

}
