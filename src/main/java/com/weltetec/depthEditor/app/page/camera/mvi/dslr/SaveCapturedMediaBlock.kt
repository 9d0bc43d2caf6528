package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import com.weltetec.ccd.model.CameraMediaBean
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that saveCapturedMedia launches on IO: hands the captured photo to
 * PhotoSaveCoroutine. Missing bytes are passed as an empty array.
 */
class SaveCapturedMediaBlock(
    private val exif: ExifInterface?,
    private val mediaBean: CameraMediaBean,
    private val autoSaveWithWatermark: Boolean,
    private val viewModel: DslrCameraViewModel,
    private val bitmap: Bitmap,
    private val bytes: ByteArray?,
    private val needToDelayShowAlbumAni: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PhotoSaveCoroutine().save(exif, mediaBean, autoSaveWithWatermark, viewModel, bitmap, bytes ?: ByteArray(0), needToDelayShowAlbumAni)
    }
}
