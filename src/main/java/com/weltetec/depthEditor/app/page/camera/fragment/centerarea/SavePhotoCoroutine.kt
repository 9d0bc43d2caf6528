/*
 * Sends a captured photo to the view model for generation, or a no-space message instead. In both
 * cases it then dispatches StartRecordVideoAction.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.graphics.Bitmap
import bitmaps.isValid
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import app.dslr.render.DslrCameraRenderModel
import app.util3.StorageInfo

class SavePhotoCoroutine(
    private val effectBitmap: Bitmap?,
    private val fragment: CameraAreaFragment2,
    private val photoResult: PhotoResult,
    private val withoutEffectBitmap: Bitmap?,
    private val tempCameraRenderModel: DslrCameraRenderModel,
) {

    fun run() {
        val sufficientlyStorage = StorageInfo.hasEnoughSpace(0L)
        // Both checks must pass; an unusable effect bitmap also produces the storage_no_space
        // message, not a separate error.
        if (sufficientlyStorage && effectBitmap.isValid()) {
            fragment.getDslrViewModel().handleAction(CameraAction4.GeneratePhotoAction(effectBitmap!!, photoResult.bytes, withoutEffectBitmap, tempCameraRenderModel))
        } else {
            fragment.getDslrViewModel().handleAction(CameraAction3.SetValueAction(R.string.storage_no_space))
        }
        // This runs after either branch.
        fragment.getDslrViewModel().handleAction(CameraAction4.StartRecordVideoAction)
    }
}
