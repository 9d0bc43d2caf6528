/*
 * Runs one of two deferred updates, picked by the constructor used: mode 0 copies magnifier and
 * position values into a preview node, and mode 1 turns a finished depth task into a colored depth
 * PNG. Both constructors fill the same three untyped fields, and run casts them back by mode, so
 * each field's type depends on which constructor built the task. In mode 1 an image is loaded, the
 * depth map is fitted to its size, and stats from both drive the render. The PNG is then saved and
 * its path stored on the controller, and a follow-up runnable is posted only if saving worked.
 */
package depth.fix

import analytics.ThreadUtils
import android.graphics.Bitmap
import app.view.layout.BitmapUtils
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroController
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioMagnifierModel
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthFileUtils
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthStatsCalculator
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import depth.util.DepthUtils
import java.io.IOException
import util2.FileUtils2

class RalriLioApplyTask: Runnable {
    /**
     * 0 selects the preview copy branch of run and any other value selects the depth image branch;
     * the constructors only ever set 0 or 1.
     */
    val mode: Int
    /**
     * Its meaning depends on mode: in mode 0 it becomes the preview node's dirty flag, while in
     * mode 1 it picks the server result over the local file and also picks the server output
     * folder.
     */
    val useSubjectResult: Boolean
    val target: Any?
    val source: Any?
    val extra: Any?

    constructor(
        previewNode: RalriLioPreviewNode,
        srcModel: RalriLioMagnifierModel,
        destModel: PositionTransformModel,
        isUndoRedo: Boolean
    ) {
        mode = 0
        this.target = previewNode
        this.source = srcModel
        this.extra = destModel
        this.useSubjectResult = isUndoRedo
    }

    constructor(
        isSuccess: Boolean,
        serverTask: DepthServerTask?,
        localTask: DepthServerTask,
        controller: SelneTroController
    ) {
        mode = 1
        this.useSubjectResult = isSuccess
        this.target = serverTask
        this.source = localTask
        this.extra = controller
    }

    override fun run() {
        when(mode) {
            0 -> {
                val previewNode = target as RalriLioPreviewNode
                val srcModel = source as RalriLioMagnifierModel
                val destModel = extra as PositionTransformModel
                previewNode.magnifierModel.copyValueFromAno(srcModel)
                previewNode.positionTransformModel.copyValueFrom(destModel)
                previewNode.dirty = useSubjectResult
            }
            else -> {
                val serverTask = target as DepthServerTask?
                val localTask = source as DepthServerTask
                val controller = extra as SelneTroController
                var tempBitmap: Bitmap? = null
                // The server result is used only when the task succeeded and a server task exists;
                // otherwise the local source image is loaded and passed through scaleBitmap.
                if (useSubjectResult && serverTask != null) {
                    tempBitmap = BitmapUtils.loadScaledBitmap(serverTask.resultPath, 2048.0f)
                } else {
                    val bitmapOrigin: Bitmap = BitmapUtils.loadScaledBitmap(localTask.filePath, 2048.0f)
                        ?: run { DepthServerManager.failTask(localTask, -4); return }
                    val tmp = DepthServerManager.scaleBitmap(bitmapOrigin)
                    tempBitmap = tmp
                    BitmapUtils.recycleBitmap(bitmapOrigin)
                }
                // This check is still needed because the server branch does not test its load
                // result, so a null from that load fails the task here.
                if (tempBitmap == null) {
                    DepthServerManager.failTask(localTask, -4)
                    return
                }
                // depth bitmap
                val depthBitmap: Bitmap? = BitmapUtils.loadBitmapFit(
                    localTask.resultPath,
                    tempBitmap!!.width,
                    tempBitmap!!.height,
                    BitmapUtils.ScaleType.FIT_XY
                )
                // stats
                val stats = DepthStatsCalculator.computeDepthStats(tempBitmap, depthBitmap)
                // It is set only after the PNG is written and the path stored, and it alone
                // decides whether the follow-up runnable is posted.
                var saveSuccess = false
                if (stats != null) {
                    // Mean and standard deviation are divided by 255 so they arrive in the 0 to 1
                    // range; for example, a mean of 102 becomes 0.4.
                    val bitmap: Bitmap = DepthUtils.renderDepthBitmap(
                        tempBitmap,
                        depthBitmap!!,
                        stats.mean.toFloat() / 255.0f,
                        stats.stddev.toFloat() / 255.0f
                    )
                    // Server and local renders are written under separate subfolders of
                    // depth/temp.
                    val subDir = if (useSubjectResult) "subject_server_result" else "subject_local_result"
                    val imagePath = DepthFileUtils.buildPngPath("depth/temp/$subDir")
                    try {
                        FileUtils2.createFile(imagePath)
                        FileUtils2.saveBitmapPng(imagePath, bitmap)
                        if (useSubjectResult) {
                            controller.serverSubjectPath = imagePath
                        } else {
                            controller.localSubjectPath = imagePath
                        }
                        saveSuccess = true
                    } catch (throwable: IOException) {
                        throwable.printStackTrace()
                        DepthServerManager.failTask(localTask, -4)
                    }
                    BitmapUtils.recycleBitmap(bitmap)
                } else {
                    DepthServerManager.failTask(localTask, -4)
                }
                // Recycling runs on every path that reaches this point, including when stats were
                // null or the save failed.
                BitmapUtils.recycleBitmap(tempBitmap)
                BitmapUtils.recycleBitmap(depthBitmap)
                if (saveSuccess) {
                    // This is posted only after a successful save, once the matching controller
                    // path has been set.
                    ThreadUtils.post(TuneHdActionRunnable(controller, 3))
                }
            }
        }
    }
}
