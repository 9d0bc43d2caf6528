/*
 * Saves one captured photo and then either passes it to the view model for saving or shows it as a
 * VIP preview instead. A call reads EXIF data from the raw capture bytes and writes the unfiltered
 * bitmap to filePath2. It then writes the filtered bitmap to filePath. Only if that write succeeds
 * does it switch to the main dispatcher, where it makes the preview-or-save decision and makes
 * every view model call.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import app.entitlement.PayRecordManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import coroutine.CoroutineLauncher
import app.util3.BitmapRecycler
import kotlinx.coroutines.Dispatchers
import app.dslr.render.CameraRenderModel
import app.dslr.render.isSimpleRender
import java.io.ByteArrayInputStream
import java.io.IOException

class SaveCapturedPhotoCoroutine(
    private val bytes: ByteArray,
    private val noEffectBitmap: Bitmap?,
    private val filePath2: String,
    private val cameraMediaBean: CameraMediaBean,
    private val effectBitmap: Bitmap?,
    private val filePath: String,
    private val cameraRenderModel: CameraRenderModel,
    private val viewModel: CameraViewModel2,
) {

    suspend operator fun invoke() {
        val stream = ByteArrayInputStream(bytes)
        // exif stays null when the bytes can't be parsed, and both branches below take it as it
        // is.
        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(stream)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        noEffectBitmap?.let {
            // An unusable bitmap is skipped entirely, so noEffectPath stays unset and nothing is
            // recycled.
            if (BitmapRecycler.isUsable(it)) {
                if (BitmapRecycler.saveToFile(it, filePath2)) {
                    cameraMediaBean.noEffectPath = filePath2
                }
                // The bitmap is recycled whether or not the save succeeded, so it can't be used
                // after this point; noEffectPath is set only when the save succeeded.
                it.recycle()
            }
        }
        // If the filtered bitmap fails to save, the capture is neither previewed nor passed on,
        // and the call ends here.
        if (BitmapRecycler.saveToFile(effectBitmap, filePath)) {

            CoroutineLauncher.withContext(Dispatchers.Main) {
                // Without VIP access, a simple render is shown as a VIP preview instead of being saved.
                if (isSimpleRender(cameraRenderModel) && !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                    // The copy arguments are positional, so they fill the preview state's leading
                    // fields in declaration order; reordering that class's constructor would shift
                    // these values.
                    viewModel.vipResourcePreviewState.updateState {
                        copy(
                            true,
                            cameraMediaBean,
                            exif,
                            bytes,
                            cameraRenderModel,
                            viewModel.collectRenderParams(cameraRenderModel)
                        )
                    }

                    viewModel.onVipResourcePreviewShown()

                    // Returning from the withContext block skips saveCapturedMedia, so a previewed
                    // capture is not saved by this call.
                    return@withContext
                }

                // Unlike the no-effect bitmap, the effect bitmap is not recycled here and is
                // handed on to the view model.
                viewModel.saveCapturedMedia(
                    cameraMediaBean,
                    exif,
                    effectBitmap,
                    bytes,
                    false
                )
            }

        }
    }
}
