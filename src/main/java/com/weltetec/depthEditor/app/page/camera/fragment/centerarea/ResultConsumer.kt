package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.graphics.Bitmap
import bitmaps.isValid
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import app.dslr.render.DslrCameraRenderModel
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import app.aperture.DepthModeController
import pool.Consumer
import app.blur.settings.EditPromotionContext
import album.MultiTaskRunnable
import app.context.ThreadUtil

/**
 * One consumer for two result shapes. kind decides how owner, first, second and value are cast.
 */
class ResultConsumer(
    private val owner: Any?,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        // Kind 0 expects CameraAreaFragment2, PhotoResult and Runnable. Any other kind expects
        // DepthModeController, DepthServerTask and EditPromotionContext. A mismatch throws
        // ClassCastException.
        when (kind) {
            // Captured bitmap: generate the photo, or run the failure task if the bitmap is unusable.
            0 -> {
                val fragment = owner as CameraAreaFragment2
                val photoResult = first as PhotoResult?
                val failedTask = second as Runnable
                val bmp = value as Bitmap?
                if (bmp.isValid()) {
                    // Once the bitmap is valid, photoResult must be non-null, or !! throws.
                    // One bitmap only, so no effect-free copy; the camera's current render model,
                    // or a default one, as the fragment's own capture path takes it.
                    val renderModel = fragment.cameraView?.renderCameraRenderModel ?: DslrCameraRenderModel()
                    fragment.getDslrViewModel().handleAction(CameraAction4.GeneratePhotoAction(bmp!!, photoResult!!.bytes, null, renderModel))
                } else {
                    failedTask.run()
                }
            }
            else -> {
                val handler = owner as DepthModeController
                val task = first as DepthServerTask?
                val promotionContext = second as EditPromotionContext?
                val response = value as BoardResponse?
                ThreadUtil.postOnMain(MultiTaskRunnable(1, handler, response, task, promotionContext))
            }
        }
    }
}
