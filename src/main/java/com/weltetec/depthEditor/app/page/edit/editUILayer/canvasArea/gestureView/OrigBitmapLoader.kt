/*
 * Decodes the project's original image, choosing the source from the file's fileFrom value.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.graphics.Bitmap
import app.bitmap.BitmapUtil

internal class OrigBitmapLoader(
    private val controller: OneClickPresetController,
) {
    fun load(): Bitmap? {
        val file = controller.pageContext.prjFileModel.origFile
        val fileFrom = file.fileFrom
        // 0 reads from the absolute file path and 1 reads from app assets by path, both with the
        // same 1000000 limit; any other value gives null.
        return when (fileFrom) {
            0 -> {
                BitmapUtil.decodeFileLimit(1000000, file.absPath, true)
            }

            1 -> {
                BitmapUtil.decodeAssetFileLimit(1000000, file.path)
            }

            else -> {
                null
            }
        }
    }
}
