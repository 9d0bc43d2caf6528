/*
 * Reducer on DSLRCameraIntroduceViewState whose copy() passes no arguments, so it returns a new
 * instance equal to its input.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraIntroduceViewState

object ClearState : Function1<DSLRCameraIntroduceViewState, DSLRCameraIntroduceViewState> {

    override fun invoke(p1: DSLRCameraIntroduceViewState): DSLRCameraIntroduceViewState {
        return p1.copy()
    }

}
