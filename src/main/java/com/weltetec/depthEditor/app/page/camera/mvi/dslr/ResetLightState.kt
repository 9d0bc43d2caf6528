/*
 * Reducer whose copy() takes no arguments, so it keeps every DSLRCameraIntroduceViewState field as
 * it was and returns an equal new instance.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraIntroduceViewState

object ResetLightState : Function1<DSLRCameraIntroduceViewState, DSLRCameraIntroduceViewState> {

    override fun invoke(p1: DSLRCameraIntroduceViewState): DSLRCameraIntroduceViewState {
        return p1.copy()
    }

}
