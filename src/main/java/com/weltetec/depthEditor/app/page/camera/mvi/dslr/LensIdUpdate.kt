/*
 * Builds a reducer that stores the given lensId in a copy of DSLRCameraPanelState and leaves every
 * other panel field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState

class LensIdUpdate(private val lensId: Int) : Function1<DSLRCameraPanelState, DSLRCameraPanelState> {

    override fun invoke(p: DSLRCameraPanelState): DSLRCameraPanelState {
        return p.copy(
            lensId = lensId
        )
    }

}
