/*
 * Reads EXIF metadata from captured image bytes, writes the bitmap to a file, and on success hands
 * the bitmap, bytes and EXIF to the view model as portrait media.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import app.util3.BitmapRecycler
import com.weltetec.ccd.model.CameraMediaBean
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExifProcessingJob(
    private val bytes: ByteArray,
    private val oriBitmap: Bitmap,
    private val filePath: String,
    private val viewModel: CameraViewModel2,
    private val cameraMediaBean: CameraMediaBean?
) {
    suspend fun run() {
        val inputStream = ByteArrayInputStream(bytes)
        // An unreadable EXIF block does not stop the save; oldExif becomes null and is passed on
        // as null.
        val oldExif = try {
            ExifInterface(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        // If saving reports failure, nothing is passed to the view model.
        if (BitmapRecycler.saveToFile(oriBitmap, filePath)) {
            // saveCapturedMedia is invoked on the main dispatcher, while the file write runs in
            // the caller's context.
            withContext(Dispatchers.Main) {
                viewModel.saveCapturedMedia(
                    cameraMediaBean,
                    oldExif,
                    oriBitmap,
                    bytes,
                    isPortrait = true
                )
            }
        }
    }
}
