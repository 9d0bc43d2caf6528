/*
 * Finishes a LUT import as a Runnable. It frees the bitmap and, if asked, puts a model for the new
 * LUT at the front of the shared list and saves the config. It then reports success and logs an
 * analytics event for known file suffixes.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager

import android.graphics.Bitmap
import analytics2.Analytics
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import java.io.File

/**
 * 导入LUT任务
 */
class LutImportTask(
    private val bitmap: Bitmap,
    private val addToList: Boolean,
    private val fileName: String,
    private val lutId: Int,
    private val file: File,
    private val bitmapPath: String,
    private val callback: ((success: Boolean) -> Unit)?
) : Runnable {
    override fun run() {

        // Recycled first, so the caller must not draw this bitmap after handing it to the task.
        bitmap.recycle()

        if (addToList) {
            val lastIndexOf = fileName.lastIndexOf(".")
            val safeIndexOf = if (lastIndexOf == -1) null else lastIndexOf
            // The title drops only the last extension: "film.v2.cube" becomes "film.v2", and a
            // name with no dot stays whole.
            val lutTitle = fileName.substring(0, safeIndexOf ?: fileName.length)

            FilterLutRepository.getImportedLuts().add(
                0, _2ndLMenuTuneImportedLutModel(
                    lutId,
                    lutTitle,
                    file.absolutePath,
                    bitmapPath,
                    FilterLutRepository.getThumbnailPath("${(lutId)}.png")
                )
            )
            FilterLutRepository.saveImportedLutsConfig()
        }
        // Success is reported as true unconditionally once the list step is done.
        callback?.invoke(true)

        // With no dot, the suffix is the whole name, so it matches the list only if the name is
        // exactly one of those words.
        val fileSuffix = fileName.split(".").last()
        if (fileSuffix in listOf("png", "jpg", "cube", "3dl")) {
            Analytics.logEvent("相机页_调色_滤镜_LUT_导入成功_${fileSuffix}")
        }
    }
}
