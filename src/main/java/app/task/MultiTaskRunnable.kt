/*
 * Dispatches on kind to one of eight jobs, each casting first, second and third to the types it
 * needs. The jobs are a downstream-format media event, loading an album image, tearing down a
 * preview controller, adding watermark logos, handling a task-submission response, attaching a
 * tutorial bitmap, updating a beauty node's model, and setting eye-overlay render inputs. Kind 1
 * resolves a file path, copying demo assets when needed. It then either posts follow-up work to
 * the main thread or clears the loading flag and hides the purchase handler. Kind 2 can block the
 * calling thread until both release steps have signalled, and only then posts the caller's
 * runnable. Kind 4 records the server's answer on the task and registers it with the shared task
 * manager before polling starts.
 */
package app.task

import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import app.enhance.remote.BelleDorManager
import app.enhance.remote.BelleDorManager2
import util.MainThread
import app.media.ImageCache
import app.media5.MediaType2
import app.context.ThreadUtil
import app.dispatch6.CommonUtils
import app.dispatch6.SwitchTask2
import app.dispatch7.RunnableDispatcher
import app.dispatch7.TaskRunnable
import app.entitlement.ProCardFetcher
import app.gl6.GlTexture
import app.dalnoza.DalnoZaUtils
import app.preview3.PreviewController
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.bean.ImageSubmitTaskResponse
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitRetouchTipsPage
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaBeautyNode
import com.weltetec.depthEditor.databinding.PageHomePortraitRetouchBinding
import com.prilaren.vavcomposition.utils.file.FileLocation
import sydeza.BeautyRenderParams
import eyefilter.EyeOverlayFilter
import task.WatermarkLogoManager
import pool.Consumer
import tracking2.FrameSequence
import colordata.ColorModel
import files.FileUtil
import geometry2.GeometryUtils
import util2.FileUtils2
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import android.graphics.Bitmap
import android.os.Handler
import android.util.Log

// "kind" selects which of the bundled tasks this runnable performs
class MultiTaskRunnable(val first: Any?, val kind: Int, val second: Any?, val third: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val info = first as MediaSourceEventListener.EventDispatcher
                val manager = second as MediaSourceEventListener
                val data = third as MediaLoadData
                manager.onDownstreamFormatChanged(info.windowIndex, info.mediaPeriodId, data)
            }
            1 -> {
                val ctx = first as AlbumPageContext
                val fileItem = second as FileItem
                val location = third as FileLocation
                // Demo items are copied from assets into the demo/image folder on first use; if
                // the copy fails the path becomes empty, which the blank check below treats as
                // failure.
                val file = if (fileItem.isDemo) {
                    val path = FileUtils2.getFilePath("demo/image/${location.filename}")
                    if (!FileUtil.fileExists(path)) {
                        if (!CommonUtils.copyAssetToFile(location.path, path)) {
                            ""
                        } else {
                            path
                        }
                    } else {
                        path
                    }
                } else {
                    location.path
                }
                // A blank path clears loading and hides the handler, but a non-blank path that
                // does not exist on disk does nothing, leaving loadingFlag as it was.
                if (file.isNotBlank()) {
                    if (FileUtil.fileExists(file)) {
                        val media = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, FileLocation(file, 0), 9223372036854775807L)
                        if (media == null) {
                            ctx.loadingFlag.set(false)
                            ThreadUtil.runOnUiThread(ctx.purchaseHandler::hide)
                        } else {
                            // Only this success path hands work to TaskRunnable on the main
                            // thread; loadingFlag is not cleared here.
                            MainThread.post(TaskRunnable(7, ctx, file))
                        }
                    }
                } else {
                    ctx.loadingFlag.set(false)
                    ThreadUtil.runOnUiThread(ctx.purchaseHandler::hide)
                }
            }
            2 -> {
                val controller = first as PreviewController
                val handler = second as Handler?
                val runnable = third as Runnable?
                val latches = arrayOf<CountDownLatch?>(null)
                if (handler != null && runnable != null) {
                    // The count of 2 pairs with the two release steps below; a step that cannot be
                    // scheduled counts down directly, so that await does not wait on it.
                    latches[0] = CountDownLatch(2)
                }
                // Pending render work is dropped before the release task is posted.
                controller.renderThread.cancelPending()
                if (!controller.renderThread.post(SwitchTask2(11, controller, latches))) {
                    latches[0]?.countDown()
                }
                // The render thread is released and both fields are nulled right after posting,
                // without waiting for the posted task to run.
                controller.renderThread.release()
                controller.renderThread = null
                controller.renderer = null
                Log.e("PreviewController", "release: renderGLCore")
                val executor = controller.executor
                if (executor != null) {
                    executor.execute(RunnableDispatcher(14, controller, latches))
                    // The executor is shut down and cleared only after its release task has been
                    // queued.
                    executor.shutdown()
                    controller.executor = null
                } else {
                    latches[0]?.countDown()
                }
                try {
                    // This blocks the calling thread; with no handler or runnable the latch is
                    // null, and the call returns at once.
                    latches[0]?.await()
                    if (handler != null && runnable != null) {
                        handler.post(runnable)
                    }
                } catch (e: InterruptedException) {
                    // An interruption is rethrown unchecked, so the caller's runnable is never
                    // posted in that case.
                    throw RuntimeException(e)
                }
            }
            3 -> {
                val manager = first as WatermarkLogoManager
                val list = second as Array<String>
                val consumer = third as Consumer<FileLocation>
                WatermarkLogoManager.addLogo(manager, list, consumer)
            }
            4 -> {
                val manager = first as BelleDorManager2
                val response = second as ImageSubmitTaskResponse?
                val task = third as BelleDor
                // A null response maps to error code -1 and a GPU rejection to -5, and both pass
                // false to setError.
                if (response == null) {
                    Log.d("o", "submitTask: 排查-提交任务失败-1")
                    manager.setError(task, -1, false)
                } else if (response.gpuReject()) {
                    Log.d("o", "submitTask: 排查-提交任务失败-2")
                    manager.setError(task, -5, false)
                } else {
                    // A cancelled task ignores a successful response: nothing is recorded and
                    // polling is not started.
                    if (!task.cancel) {
                        Log.d("o", "submitTask: 排查-提交任务成功")
                        // The shared pro card's free picture count is overwritten with the value
                        // in the response.
                        ProCardFetcher.ProCardFetcherHolder.INSTANCE.proCard.picFree = response.freeRemain
                        task.serverId = response.taskId
                        task.queuePos = response.waitCount
                        task.queueWaitTime = 0
                        val taskManager = BelleDorManager.Holder.INSTANCE
                        // The lookup and the add run under the manager's lock, so two concurrent
                        // submissions with the same id add the task only once.
                        synchronized(taskManager) {
                            if (taskManager.findTask(task.id) == null) {
                                taskManager.tasks.add(task)
                            }
                        }
                        // State 4 is used while tasks are still ahead in the queue, for example
                        // waitCount 3, and state 5 when waitCount is 0 or below.
                        if (response.waitCount > 0) {
                            manager.setProcessState(task, 4, true)
                        } else {
                            manager.setProcessState(task, 5, true)
                        }
                        // Polling starts only after the task is in the shared list and its state
                        // has been set.
                        manager.startPolling()
                    }
                }
            }
            5 -> {
                val page = first as PortraitRetouchTipsPage
                val bitmap = second as Ref.ObjectRef<Bitmap>
                val binding = third as PageHomePortraitRetouchBinding
                // If the page has lost its binding, the bitmap is recycled instead of being
                // attached.
                if (page.binding != null) {
                    // Turning off willNotDraw lets the view's onDraw run, so the new bitmap is
                    // drawn after invalidate.
                    binding.llOpTutorial.setWillNotDraw(false)
                    binding.llOpTutorial.bitmap = bitmap.element
                    binding.llOpTutorial.invalidate()
                } else {
                    bitmap.element.recycle()
                }
            }
            6 -> {
                val node = first as ElvoLiaBeautyNode
                val newBeautyModel = second as TuneBeautyModel
                val prjId = third as String
                // The node's existing model is updated in place rather than replaced.
                node.beautyModel.copyValueFrom(newBeautyModel)
                node.projectId = prjId
                // The face points are converted once and stored in two static fields of
                // DalnoZaUtils, one serialized and one as the object, so they reach beyond this
                // node.
                val param = FrameSequence.fromList(node.beautyModel.facePoint)
                DalnoZaUtils.sharedFloats = param.serialize()
                DalnoZaUtils.faceArr = param
                System.currentTimeMillis()
            }
            else -> {
                val s = first as BeautyRenderParams
                val renderNode = second as EyeOverlayFilter
                third as GlTexture
                // The third slot is only cast and never used, so it throws if it does not hold a
                // GlTexture.
                renderNode.vertexBuffer = s.getLeftEyeBuffer()
                val t = GeometryUtils.smoothStep(0.25f, s.cheekBrightness)
                // The strength is the side term times the eye-score term, so either term being
                // zero makes it zero.
                val t2 = CommonUtils.inverseLerpClamped(0.5f, 0.75f, s.averageLipScale()) * t
                renderNode.strength = t2
                val hsvF = ColorModel()
                s.applyHandlerValue(2, 0, hsvF)
            }
        }
    }
}
