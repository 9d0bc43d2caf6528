/*
 * Builds a reducer that copies a CameraTopRatioViewState and replaces only ratioType with the one
 * carried by a ChooseRatioTypeAction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState

class ActionValueUpdate2(private val action: CameraModeAction) : Function1<CameraTopRatioViewState, CameraTopRatioViewState> {

    override fun invoke(p1: CameraTopRatioViewState): CameraTopRatioViewState {
        // The cast is checked when invoke runs, not at construction, so a wrong action type fails
        // here.
        return p1.copy(
            ratioType = (action as CameraModeAction.ChooseRatioTypeAction).ratioType
        )
    }

}
