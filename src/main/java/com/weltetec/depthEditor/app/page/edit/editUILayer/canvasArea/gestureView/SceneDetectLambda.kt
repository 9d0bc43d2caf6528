/*
 * Decodes the project's original image with a size limit, from the file path when fileFrom is 0 or
 * from assets when it is 1, then runs scene detection on it. Returns -1 when no bitmap is
 * produced, including for any other fileFrom value.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.graphics.Bitmap
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector
import app.bitmap.BitmapUtil

class SceneDetectLambda internal constructor(private val owner: OneClickPresetController) {
  fun invoke(): Int {

        val origFile = owner.pageContext.prjFileModel.origFile
        var bitmap: Bitmap? = null

        when (origFile.fileFrom) {
            0 -> bitmap = BitmapUtil.decodeFileLimit(
                    1000000,
                    origFile.getAbsPath(),
                    true
            )

            1 -> bitmap = BitmapUtil.decodeAssetFileLimit(1000000, origFile.path)
        }

        return ((if (bitmap == null) -1 else SceneDetector().detectScene(bitmap)))
  }
}
