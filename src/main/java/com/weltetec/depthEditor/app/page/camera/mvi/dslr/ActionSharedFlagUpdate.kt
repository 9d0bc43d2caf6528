/*
 * Builds a reducer that copies a DslrSharedViewState with isShowProFeature taken from a
 * ChooseRatioTypeAction's ratioType; all other fields carry over.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

class ActionSharedFlagUpdate(private val action: CameraModeAction) :
    Function1<DslrSharedViewState, DslrSharedViewState> {

    override fun invoke(p: DslrSharedViewState): DslrSharedViewState {
        // The cast throws ClassCastException unless action is a ChooseRatioTypeAction.
        return p.copy(isShowProFeature = (action as CameraModeAction.ChooseRatioTypeAction).ratioType)
    }

}
