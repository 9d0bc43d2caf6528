/*
 * Builds a reducer that records a color-panel point position and whether it is still moving,
 * writing xValue, yValue and stateMoving into one copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraColorPanelState

class PointMoveUpdate(
    private val xValue: Float,
    private val yValue: Float,
    private val stateMoving: Boolean
) : Function1<DSLRCameraColorPanelState, DSLRCameraColorPanelState> {
    override fun invoke(p1: DSLRCameraColorPanelState): DSLRCameraColorPanelState {
        // A new position and its moving flag arrive in the same state object.
        return p1.copy(
            xProgress = xValue,
            yProgress = yValue,
            moving = stateMoving
        )
    }

}
