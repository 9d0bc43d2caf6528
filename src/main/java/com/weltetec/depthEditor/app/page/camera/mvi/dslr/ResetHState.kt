/*
 * Reducer that sets isSelectHidden to false in a copy of DSLRCameraPanelState, whatever its
 * earlier value; other fields stay unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState

object ResetHState : Function1<DSLRCameraPanelState, DSLRCameraPanelState> {

    override fun invoke(p1: DSLRCameraPanelState): DSLRCameraPanelState {
        return p1.copy(
            isSelectHidden = false
        )
    }

}
