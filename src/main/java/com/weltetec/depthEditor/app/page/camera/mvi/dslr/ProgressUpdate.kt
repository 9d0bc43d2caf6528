/*
 * Builds a reducer that copies CameraMapState with movePercent set to the given progress, without
 * clamping.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraMapState

class ProgressUpdate(private val progress: Float) : Function1<CameraMapState, CameraMapState> {

    override fun invoke(p1: CameraMapState): CameraMapState {
        return p1.copy(movePercent = progress)
    }
}
