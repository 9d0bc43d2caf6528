/*
 * Finishes saving a VIP image from preview: copies EXIF attributes onto the file at the bean's
 * path, registers the bean with the media manager, then runs PostSaveUiCoroutine.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import app.camera.tasks.copyExifAttributes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveExifCoroutine(private val action: CameraAction3, private val viewModel: BeautyPaletteViewModel) {
    suspend operator fun invoke() {
        val saveVipImageAction = action as CameraAction3.SaveVipImageInPreviewAction
        saveVipImageAction.exif.copyExifAttributes(saveVipImageAction.cameraMediaBean.path)
        CameraMediaManager.getInstance().addMedia(saveVipImageAction.cameraMediaBean)
        // The album event and activity callback run on Main; the file and media steps above run on
        // the caller's dispatcher.
        withContext(Dispatchers.Main) {
            PostSaveUiCoroutine(viewModel, action)()
        }
    }
}
