package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraScrollPreviewViewState
import scope.PrjFileHelper

class CameraBeanItemUpdate(
    private val bean: DSLRCameraBean
) : (DSLRCameraScrollPreviewViewState) -> DSLRCameraScrollPreviewViewState{

    /**
     * Builds a fresh state from the bean and ignores the current one. cameraName goes through
     * PrjFileHelper.getStringByLanKey2, and show is always true.
     */
    override fun invoke(updateState: DSLRCameraScrollPreviewViewState): DSLRCameraScrollPreviewViewState {
        return DSLRCameraScrollPreviewViewState(
            cameraId = bean.cameraId,
            thumbPath = bean.thumbFilePath,
            name = PrjFileHelper.getStringByLanKey2(bean.cameraName as Map<String, String>),
            show = true
        )
    }

}
