/*
 * Builds a reducer that copies a DslrSharedViewState and puts the ratioType of a
 * ChooseRatioTypeAction into sharedFlag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

class ActionFlagUpdate(private val action: CameraModeAction) :
    Function1<DslrSharedViewState, DslrSharedViewState> {

    override fun invoke(p1: DslrSharedViewState): DslrSharedViewState {
        // The cast throws ClassCastException for any other CameraModeAction.
        return p1.copy(sharedFlag = (action as CameraModeAction.ChooseRatioTypeAction).ratioType)
    }

}
