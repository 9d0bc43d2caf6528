/*
 * Creates mask entries for the tune model, numbers them with a counter kept in SpHelper, and
 * queues their thumbnail export on nodes of the settings panel. addDefaultMasks creates three
 * masks, appends them to the project's mask list and calls submitMaskExport for each.
 * submitMaskExport saves the mask through AppConfigManager, requests async work on the switch node
 * helper, and then attaches a result consumer to the thumbnail export node. initLuminanceRange
 * fills in a bitmap's luminance range, but only while either bound is still -1.
 */
package app.tune

import album.SelectLogoResultConsumer
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import app.selneTro.TuneRegionChangeSupplier
import app.base.PageNavigator
import app.depth.AppConfigManager
import app.dispatch3.TaskRunnable2
import app.prjfile.save.ProjectFileManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import pool.Consumer
import task.loader.LoadProgress
import util.MainThread
import util2.FileUtils2

object ValvoVelUtils {

    @JvmField
    var isMaskReady: Boolean = false

    @JvmField
    var isMaskSaving: Boolean = false


    @JvmStatic
    fun createValvoVel(maskType: MaskType, enabled: Boolean): ValvoVelInfo {
        // Reads the counter and then stores counter + 1; for example, a stored 4 gives the id "4"
        // and leaves 5 behind for the next mask.
        val newMaskId = SpHelper.spStore.getInt("SP_KEY_TUNE_MASK_ID", 0)
        SpHelper.putValue(newMaskId + 1, "SP_KEY_TUNE_MASK_ID")
        return ValvoVelInfo(
            newMaskId.toString(), maskType, enabled,
            FileUtils2.getImageCachePath("valvovel/${newMaskId}-${System.currentTimeMillis()}.jpg")
        )
    }

    @JvmStatic
    fun getValvoVelImagePath(id: String): String {
        // The current time in milliseconds is part of the file name, so two calls for the same id
        // normally give different paths.
        return FileUtils2.getImageCachePath("valvovel/${id}-${System.currentTimeMillis()}.jpg")
    }


    fun submitMaskExport(
        model: PrjFileModel?,
        valvoVelInfo: ValvoVelInfo,
        fgFl: FileLocation,
        skyFl: FileLocation,
        consumer: Consumer<in ValvoVelInfo>?
    ) {
        // Must run on the main thread. If there is no settings panel, the method returns before
        // changing anything.
        MainThread.check()
        val processContext = PageNavigator.Holder.instance.settingsPanel ?: return

        // A new timestamp is used, so this path differs from the one set in createValvoVel.
        valvoVelInfo.thumbnailPath = getValvoVelImagePath(valvoVelInfo.id)

        AppConfigManager.saveValvoVel(model!!, valvoVelInfo, false, "")

        val switchNodeHelper = processContext.switchNodeHelper
        switchNodeHelper.requestAsync(
            "submitData",
            TuneRegionChangeSupplier(switchNodeHelper, fgFl, skyFl),
            TaskRunnable2(switchNodeHelper, 5, fgFl, skyFl)
        )

        val resultConsumer = SelectLogoResultConsumer(
            3,
            consumer,
            valvoVelInfo
        )
        // The result consumer is attached to this node before the release request, which follows
        // straight after on the same node.
        val exportNode = processContext.valvoVelThumbExportNode
        @Suppress("UNCHECKED_CAST")
        exportNode.notifyUnknownResult(resultConsumer as Consumer<LoadProgress>)
        // Release the export node once the thumbnail has been exported
        exportNode.requestReleaseOrInvalidate(0, "releaseAfterFinishExportPrjThumb", null, null)
    }


    @JvmStatic
    fun initLuminanceRange(bitmap: Bitmap, prjFileModel: PrjFileModel) {
        // A value of -1 in either bound marks the range as unset; a range that is already set is
        // left alone.
        if (prjFileModel.renderModel.tuneModel.valvoVelModel.minLuminance == -1f ||
            prjFileModel.renderModel.tuneModel.valvoVelModel.maxLuminance == -1f
        ) {
            Log.e("TAG", "initTuneLuminanceRange: ${bitmap.width},${bitmap.height}")
            // Starting at min 1 and max 0 lets the first pixel set both bounds, because
            // Color.luminance returns values in 0..1. For example, a bitmap with only black and
            // white pixels ends with min 0 and max 1. Every pixel is read with getPixel, so the
            // cost grows with width × height.
            var minLuminance = 1f
            var maxLuminance = 0f
            repeat(bitmap.width) { x ->
                repeat(bitmap.height) { y ->
                    val pixel = bitmap.getPixel(x, y)
                    val luminance = Color.luminance(pixel)
                    if (x == 649 && y == 411) {
                        Log.e("TAG", "initTuneLuminanceRange: luminance: ${luminance}")
                    }
                    minLuminance = minOf(minLuminance, luminance)
                    maxLuminance = maxOf(maxLuminance, luminance)
                }
            }
            Log.e("TAG", "initTuneLuminanceRange: maxLuminance: ${maxLuminance}")
            prjFileModel.renderModel.tuneModel.valvoVelModel.minLuminance = minLuminance
            prjFileModel.renderModel.tuneModel.valvoVelModel.maxLuminance = maxLuminance
        }
    }

    @JvmStatic
    fun addDefaultMasks(prjFileModel: PrjFileModel) {
        val fgFl = ProjectFileManager.toLocalFileLocation(prjFileModel.id)
        val skyFl = ProjectFileManager.toExternalFileLocation(prjFileModel.id)
        if (fgFl == null || skyFl == null) return
        // If any existing mask is marked notAllowDelete, the method stops here and adds no default
        // masks.
        val masks = prjFileModel.renderModel.tuneModel.valvoVelModel.component1()
        for (maskInfo in masks) {
            if (maskInfo.notAllowDelete) return
        }
        // Ids follow creation order (sky, subject, background), while the list and the exports
        // follow the order sky, background, subject.
        val sky = createValvoVel(MaskType.SKY, true)
        val subject = createValvoVel(MaskType.SUBJECT, true)
        val background = createValvoVel(MaskType.BACK, true)
        masks.add(sky)
        masks.add(background)
        masks.add(subject)
        submitMaskExport(prjFileModel, sky, fgFl, skyFl, null)
        submitMaskExport(prjFileModel, background, fgFl, skyFl, null)
        submitMaskExport(prjFileModel, subject, fgFl, skyFl, null)
    }
}
