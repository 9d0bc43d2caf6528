/*
 * Finishes importing a LUT when run. It recycles the preview bitmap. It can also build a model
 * from the file name and paths, insert it at the front of the shared list and persist the config.
 * It then reports true to the callback and sends an analytics event keyed by the file extension.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager

import analytics2.Analytics
import android.graphics.Bitmap
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager
import java.io.File

/**
 * index is used both as the model's first constructor argument and as the thumbnail file name,
 * index.png.
 */
class ImportedLutSaveTask(
    private val bitmap: Bitmap,
    private val addToList: Boolean,
    private val filename: String,
    private val index: Int,
    private val file: File,
    private val bitmapPath: String,
    private val callback: ((Boolean) -> Unit)?
) : Runnable {

    override fun run() {
        // The bitmap is recycled first, even when addToList is false, so no caller may draw it
        // after this task runs.
        bitmap.recycle()
        
        if (addToList) {
            // The name is cut at the last dot. For example, "my.film.cube" gives dotIndex 7 and
            // filterName "my.film". A name with no dot, like "noext", is kept whole.
            val dotIndex = filename.lastIndexOf(".")
            val endIndex = if (dotIndex != -1) dotIndex else filename.length
            val filterName = filename.substring(0, endIndex)
            val cubePath = file.absolutePath
            val thumbnailPath = ImportedLutManager.getThumbnailPath("${this.index}.png")
            
            // The VIP flag is true when either the camera benefit is active or the "vip" pay
            // record is valid.
            val isVip = NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            val lutModel = _2ndLMenuTuneImportedLutModel(
                index,
                filterName,
                cubePath,
                bitmapPath,
                thumbnailPath,
                false,
                isVip,
                false
            )
            // Inserting at position 0 puts the newest import first. The save comes after the add,
            // so the persisted config includes it.
            ImportedLutManager.getImportedLuts().add(0, lutModel)
            ImportedLutManager.saveImportedLutsConfig()
        }
        
        // The callback always gets true, whether or not a model was added.
        callback?.invoke(true)
        
        // split(".").last() takes the text after the last dot: "my.film.cube" gives "cube".
        // "noext" gives "noext", which is not in the list, so no event is sent. The match is
        // case-sensitive, so "CUBE" is also skipped.
        val extension = filename.split(".").last()
        if (extension in listOf("png", "jpg", "cube", "3dl")) {
            Analytics.sendEvent("编辑页_调色_滤镜_LUT_导入成功_$extension")
        }
    }
}
