/*
 * Takes the two bitmaps produced by rendering a photo and hands them to the camera view model on a
 * background coroutine. If the storage check passes and the effect bitmap is valid, it asks for
 * the photo to be generated; otherwise it sends a value action. In both cases it then sends
 * StartRecordVideoAction.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import app.func.BitmapPairConsumer as BiConsumer
import app.view.layout.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dslr.render.CameraRenderModel
import app.util3.StorageInfo

class BitmapPairConsumer(
    private val fragment: CameraAreaFragment,
    private val photoResult: PhotoResult,
    private val renderModel: CameraRenderModel
) : BiConsumer<Bitmap, Bitmap> {

    /**
     * t is the bitmap with the effect and u the one without it; only t is validated, so u can
     * reach GeneratePhotoAction as null.
     */
    override fun accept(t: Bitmap?, u: Bitmap?) {
        val effectBitmap = t
        val withoutEffectBitmap = u
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            if (StorageInfo.hasEnoughSpace(0L) && BitmapUtils.isValid(effectBitmap)) {
                System.currentTimeMillis()
                fragment.cameraViewModel.handleAction(
                    CameraAction4.GeneratePhotoAction(effectBitmap!!, photoResult.bytes, withoutEffectBitmap, renderModel)
                )
            } else {
                fragment.cameraViewModel.handleAction(CameraAction3.SetValueAction(2131886431))
            }
            fragment.cameraViewModel.handleAction(CameraAction4.StartRecordVideoAction)
        }
    }

}
