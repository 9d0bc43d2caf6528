/*
 * Runs one of five jobs chosen by caseId, each casting its untyped arg1 to arg4 back to the types
 * it needs. The branches queue a project payload task, choose between starting background removal
 * and showing the scale UI, crop an image into a watermark PNG on an offscreen GL context, copy a
 * video and thumbnail into a project's folders, and move a project file. The longer jobs report
 * back through runnables posted to MainThread.handler or through the callback they are given.
 */
package album

import android.graphics.Bitmap
import android.util.Log
import androidx.media3.exoplayer.PayloadTaskRunnable
import androidx.media3.exoplayer.DeferredTaskRunnable
import app.aperture.DepthModeController
import app.aperture.TaskResultConsumer
import app.bitmap.BitmapUtil
import app.blur.settings.EditPromotionContext
import app.depth.ReLensAppProcessContext
import app.entitlement.PayRecordManager
import app.dispatch6.CommonUtils
import app.media.ImageCache
import app.media5.MediaType2
import app.prjfile.save.ProjectFileManager
import app.serviceapi.InferenceApi
import app.task4.CallbackRunnable
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RunnableTaskDispatcher
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import crop.CropRenderer
import egl.EglCore
import gl.pool.Tex2DFBPool
import gl2.Texture
import java.io.File
import elvolia.ElvoLiaPaths
import util.MainThread
import pool.Consumer
import app.task.MultiTaskRunnable as ResultRunnable
import task.TaskRunnable
import task.WatermarkLogoManager
import util2.FileUtils2

class MultiTaskRunnable(
    val caseId: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val baseAlbumPageContext = arg1 as BaseAlbumPageContext<*>
                val context = arg2 as ReLensAppProcessContext
                val prjFile = arg3 as PrjFileModel
                val callback = arg4 as Runnable
                // Same hand-off as ConfigTaskRunnable case 0: the project file and callback are
                // passed unchanged, and this branch only builds and submits the task.
                context.runSerially(PayloadTaskRunnable(baseAlbumPageContext, 3, prjFile, callback))
            }
            1 -> {
                val depthModeController = arg1 as DepthModeController
                val boardConfig = arg2 as BoardResponse?
                val depthServerTask = arg3 as DepthServerTask?
                val context = arg4 as EditPromotionContext
                // A null board config is treated like cnRemoveBgApi == 1, so removal is attempted
                // when the config is missing; any other cnRemoveBgApi value goes to the scale UI
                // instead.
                if (boardConfig == null || boardConfig.cnRemoveBgApi == 1) {
                    // An active camera benefit, a valid "vip" pay record, or a task already
                    // running on the server lets the job start directly without querying pro
                    // cards.
                    if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                            "vip"
                        ) || (depthServerTask != null && depthServerTask.isRunningServer())
                    ) {
                        // An existing task is observed instead of a new one being started.
                        if (depthServerTask != null) {
                            depthModeController.observeTask(depthServerTask, 2, 2)
                        } else {
                            depthModeController.startSubjectSaveTask(2)
                        }
                    } else {
                        // Without any of those entitlements, the "remove_bg" pro card record is
                        // queried, and the answer goes to TaskResultConsumer case 0 along with the
                        // context and the possibly null task.
                        InferenceApi.queryProCardRecord(
                            "remove_bg",
                            TaskResultConsumer(
                                depthModeController,
                                0,
                                context,
                                depthServerTask
                            )
                        )
                    }
                } else {
                    if (depthModeController.switchTarget == 2) {
                        context.subjectTipController.hide()
                    }
                    val scaleUIController = context.scaleUIController
                    // While shown stays true, the SCALE event is dispatched only on the first call
                    // and later calls return early.
                    if (scaleUIController.shown) {
                        return
                    }
                    scaleUIController.shown = true
                    scaleUIController.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            2 -> {
                val logoManager = arg1 as WatermarkLogoManager
                val fileLocation = arg2 as FileLocation
                val cropModel = arg3 as CropModel
                val consumer = arg4 as Consumer<String>
                val watermarkDir = WatermarkLogoManager.watermarkDir
                // A 1x1 offscreen surface is made current so the GL texture and framebuffer calls
                // below have a context on this thread; both exit paths make nothing current and
                // release it.
                val eglCore = EglCore()
                val draftSurface = eglCore.createOffscreenSurface(1, 1)
                eglCore.makeCurrent(draftSurface)
                val tex2DFBPool = Tex2DFBPool()
                tex2DFBPool.init(1)
                // The source is decoded with the given sampling limit and normalized; the pooled
                // texture below is sized from the normalized bitmap.
                val readBitmap = BitmapUtil.decodeSampled(fileLocation, 250000)
                val originBitmap = BitmapUtil.normalize(readBitmap)
                // A one-element array lets the path set inside the try reach whichever runnable is
                // posted; after the inner block it holds the saved PNG path on success or null
                // after a caught Exception.
                val path = arrayOfNulls<String>(1)
                var tex: Texture? = null
                var success = false
                // The inner catch handles Exceptions: it logs, clears path[0] and leaves success
                // false, so cleanup below still runs. The outer catch handles anything else. It
                // frees the same resources, posts TaskRunnable case 0 and rethrows.
                try {
                    try {
                        val tempTex = tex2DFBPool.obtainTex(originBitmap.width, originBitmap.height, "LogoDataManager")
                        tex = tempTex
                        tempTex.load(originBitmap)
                        val maskRenderer = CropRenderer()
                        maskRenderer.prepare()
                        val resolution = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, fileLocation, 1000000L)
                        // The crop parameters get the display width and height that ImageCache
                        // reports for the file, not the decoded bitmap's size.
                        maskRenderer.setCropParams(resolution.displayWidth.toFloat(), resolution.displayHeight.toFloat(), cropModel)
                        val cropFb = maskRenderer.cropAndRender(tempTex, tex2DFBPool)
                        val cropBitmap = BitmapUtil.normalize(cropFb.asBitmap())
                        try {
                            // Naming by System.currentTimeMillis gives each save its own file in
                            // watermarkDir; path[0] is set before writing so the inner catch can
                            // clear it if writing fails.
                            val dstPath = watermarkDir + System.currentTimeMillis() + ".png"
                            path[0] = dstPath
                            FileUtils2.saveBitmapToFile(cropBitmap, dstPath, Bitmap.CompressFormat.PNG, 90)
                        } finally {
                            tex2DFBPool.recycleRes(cropFb)
                            cropBitmap.recycle()
                            maskRenderer.release()
                        }
                        // success is set only after the PNG write has returned and these local
                        // resources are freed.
                        success = true
                    } catch (e: Exception) {
                        Log.e("LogoDataManager", "onPageReshow: ", e)
                        path[0] = null
                        success = false
                    }
                } catch (e2: Throwable) {
                    originBitmap?.recycle()
                    if (tex != null) {
                        tex2DFBPool.recycleTex(tex)
                    }
                    tex2DFBPool.release()
                    eglCore.makeNothingCurrent()
                    eglCore.releaseSurface(draftSurface)
                    eglCore.release()
                    MainThread.handler.post(TaskRunnable(logoManager, 0, path, consumer))
                    throw e2
                }
                originBitmap?.recycle()
                if (tex != null) {
                    tex2DFBPool.recycleTex(tex)
                }
                tex2DFBPool.release()
                eglCore.makeNothingCurrent()
                eglCore.releaseSurface(draftSurface)
                eglCore.release()
                // Success posts ResultRunnable case 3 and failure posts DeferredTaskRunnable case
                // 3; both get logoManager, the path array and the consumer, and are posted only
                // after the GL context is released.
                val mainRunnable: Runnable
                if (success) {
                    mainRunnable = ResultRunnable(logoManager, 3, path, consumer)
                } else {
                    mainRunnable = DeferredTaskRunnable(logoManager, 3, path, consumer)
                }
                MainThread.handler.post(mainRunnable)
            }
            3 -> {
                val projectId = arg1 as String
                val videoLocation = arg2 as FileLocation
                val callback = arg3 as (Boolean) -> Unit
                val thumbnailLocation = arg4 as FileLocation
                try {
                    // The thumbnail is copied to the path that getEnhanceDir returns, while the
                    // video goes under the root dir's oriImageDir with its own file name.
                    val enhanceVideoPath = ElvoLiaPaths.getEnhanceDir(projectId)
                    var orgVideoPath = ElvoLiaPaths.getRootDir(projectId)
                    orgVideoPath += File.separator + ElvoLiaPaths.oriImageDir
                    orgVideoPath += File.separator + videoLocation.getFilename()
                    // fileFrom 0 copies from a file path and 1 from the app assets; any other
                    // value copies nothing and is not counted as a failure, and the thumbnail
                    // below follows the same rule.
                    if (videoLocation.fileFrom == 0) {
                        if (!CommonUtils.copyFile(videoLocation.path, orgVideoPath)) {
                            callback(false)
                            return
                        }
                    } else {
                        if (videoLocation.fileFrom == 1) {
                            if (!CommonUtils.copyAssetToFile(
                                    videoLocation.path,
                                    orgVideoPath
                                )
                            ) {
                                callback(false)
                                return
                            }
                        }
                    }
                    if (thumbnailLocation.fileFrom == 0) {
                        if (!CommonUtils.copyFile(
                                thumbnailLocation.path,
                                enhanceVideoPath
                            )
                        ) {
                            callback(false)
                            return
                        }
                    } else {
                        if (thumbnailLocation.fileFrom == 1) {
                            if (!CommonUtils.copyAssetToFile(
                                    thumbnailLocation.path,
                                    enhanceVideoPath
                                )
                            ) {
                                callback(false)
                                return
                            }
                        }
                    }
                    callback(true)
                } catch (e: java.lang.Exception) {
                    callback(false)
                }
            }
            else -> {
                // Every caseId other than 0 to 3 falls through to this branch, so arg1 to arg4
                // must then be a ProjectFileManager, two Strings and a Runnable.
                val prjFileManager = arg1 as ProjectFileManager
                val prjFileName = arg2 as String
                val data = arg3 as String
                val onSaveFinish = arg4 as Runnable
                // Copies the project (SinglePrjOpMenu passes the source and new ids). On a failure
                // CallbackRunnable case 25 is posted and the error rethrown. On success
                // RunnableTaskDispatcher case 16 is posted. Both receive onSaveFinish.
                try {
                    prjFileManager.prjFileCache.moveProject(prjFileName, data)
                } catch (e: Throwable) {
                    MainThread.handler.post(CallbackRunnable(onSaveFinish, 25))
                    throw e
                }
                MainThread.handler.post(RunnableTaskDispatcher(onSaveFinish, 16))
            }
        }
    }
}
