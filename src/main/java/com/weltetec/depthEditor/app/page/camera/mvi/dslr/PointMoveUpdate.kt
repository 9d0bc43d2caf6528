package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraMapState
import kotlin.jvm.internal.Ref

class PointMoveUpdate(
    private val xValue: Float,
    private val yValue: Float,
    private val stateMoving: Ref.BooleanRef
) : Function1<CameraMapState, CameraMapState> {
    /**
     * stateMoving is read on invoke, not at construction, so later changes to the shared ref
     * apply.
     */
    override fun invoke(p1: CameraMapState): CameraMapState {
        return p1.copy(
            pointX = xValue,
            pointY = yValue,
            pointMoving = stateMoving.element
        )
    }

}
