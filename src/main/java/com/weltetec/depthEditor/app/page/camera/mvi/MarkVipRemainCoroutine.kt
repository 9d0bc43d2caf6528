package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkVipRemainCoroutine(private val action: CameraAction3, private val viewModel: BeautyPaletteViewModel) {
    /**
     * setVipRemain runs before addMedia so the stored bean carries it; the cast smart-casts action
     * for the next line.
     */
    suspend operator fun invoke() {
        (action as CameraAction3.SaveAction).cameraMediaBean.setVipRemain(true)
        CameraMediaManager.getInstance().addMedia(action.cameraMediaBean)
        withContext(Dispatchers.Main) {
            SaveLiveTipCoroutine(viewModel, action)()
        }
    }
}
