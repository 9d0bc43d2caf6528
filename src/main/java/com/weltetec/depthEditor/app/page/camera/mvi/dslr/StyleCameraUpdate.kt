/*
 * Builds a reducer that records a chosen camera style by copying DSLRCameraPanelState with the
 * style bean's styleId and the camera bean's cameraId.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraStyleBean
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState

class StyleCameraUpdate(
    private val styleBean: DSLRCameraStyleBean,
    private val cameraBean: DSLRCameraBean
) : Function1<DSLRCameraPanelState, DSLRCameraPanelState> {

    override fun invoke(p1: DSLRCameraPanelState): DSLRCameraPanelState {
        // The cameraId goes into nameId, and both ids are written in one copy so they always
        // change together.
        return p1.copy(
            styleId = styleBean.styleId,
            nameId = cameraBean.cameraId
        )
    }
}
