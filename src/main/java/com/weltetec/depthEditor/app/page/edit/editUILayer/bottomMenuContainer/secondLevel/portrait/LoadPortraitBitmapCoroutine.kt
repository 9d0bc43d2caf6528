/*
 * Decodes the original image for a PortraitBeautyMenu on the caller's dispatcher. fileFrom 0 reads
 * absPath from storage and 1 reads path from assets, both with a 1000000 limit, and any other
 * value returns null.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait

import android.graphics.Bitmap
import app.bitmap.BitmapUtil

suspend fun PortraitBeautyMenu.loadPortraitBitmapCoroutine(): Bitmap? {
    return when (modelProvider.get().origFile.fileFrom) {
        0 -> {
            BitmapUtil.decodeFileLimit(1000000, modelProvider.get().origFile.absPath, true)
        }
        1 -> {
            BitmapUtil.decodeAssetFileLimit(1000000, modelProvider.get().origFile.path)
        }
        else -> null
    }
}
