/*
 * Routes asynchronous results to the right handler: one consumer class serves many unrelated
 * callbacks, and actionType, fixed at construction, picks the branch that accept runs. The payload
 * is the context object bound up front, such as a page, a config, an animator or a server task.
 * The data argument is the value the producer delivers later. Each branch casts both values to the
 * types that action expects, so pairing a type constant with the wrong payload or data throws
 * ClassCastException. Several branches act only once a LoadProgress is terminal. Some branches
 * post their work to the main thread, while the others run on whichever thread calls accept.
 */
package com.weltetec.depthEditor.app.page.cyriLix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.base.PageNavigator
import app.dorvatix.GenerateDorvaTix
import app.context.MainHandler
import app.dispatch6.DispatchTask
import app.dispatch6.TaggedRunnable
import dispatch.TaskRunnable
import app.progress.RemovalProcessor
import app.zendatia.ZendaTiaAnimator
import app.context.ThreadUtil
import app.tune2.TuneZendaTiaNode
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.crop.MainCropPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHDPage
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.calvaVoIntroduce.bean.CalvaVoIntroduceBean
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingController
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.app.serviceManager.network.response.AIDetectSubmitTaskResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.removal.bean.LamaServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import com.prilaren.vavcomposition.utils.file.FileLocation
import editor.action.RefreshAction
import calvavo.CalvaVoIntroduceConfig
import pool.Consumer
import process.BaseProcessNode
import task.loader.LoadProgress

/**
 * Holds no mutable state of its own; one instance is bound to one payload and one actionType for
 * its whole life.
 */
class CallbackActionConsumer(
    private val payload: Any?
    ,
    private val actionType: Int
) : Consumer<Any?> {

    /**
     * Only the TYPE_AI_REMOVE, TYPE_BOARD and fallback branches accept null data through nullable
     * casts; every other branch casts to a non-null type and fails on null.
     */
    override fun accept(data: Any?) {
        when (actionType) {
            TYPE_CROP -> {
                val cropPage = payload as MainCropPageContext
                val node = data as BaseProcessNode<*>
                // This uses reference equality (===), so it is true only when the navigator's
                // lookup for BasePageContext returns this exact crop page instance; an equal but
                // distinct instance gives false.
                val isActiveCropPage = PageNavigator.Holder.instance.findPage(BasePageContext::class.java) === cropPage
                node.requestReleaseOrInvalidate("裁剪页决定是否停止触发画布预览", isActiveCropPage)
            }

            TYPE_AI_REMOVE -> {
                val selneTroPage = payload as SelneTroPage
                // A null layout id is not rejected here; it is passed through to the posted
                // runnable as is.
                val editLayoutId = data as Int?
                ThreadUtil.postOnMain(TaggedRunnable(13, selneTroPage, editLayoutId))
            }

            TYPE_BOARD -> {
                // The star-projected cast only checks that the payload is some Function2; its
                // argument types are not verified here.
                val callback = payload as Function2<*, *, *>
                val result = data as BoardResponse?
                MainHandler.postOnMain(
                    TaskRunnable(17, result, callback)
                )
            }

            TYPE_TUNE_HD -> {
                val selfPage = payload as TuneHDPage
                val imageLoaderProgress = data as LoadProgress
                // Progress updates that are not yet terminal are ignored, so the loading indicator
                // stays visible until the load succeeds or fails.
                if (imageLoaderProgress.isTerminal) {
                    selfPage.pageContext.layerManager.loadingToggle.hide()
                    selfPage.refresh()
                }
            }

            TYPE_FORM_LENS -> {
                val config = payload as CalvaVoIntroduceConfig
                val bean = data as CalvaVoIntroduceBean
                // Keyed by calvaVoId; a later bean with the same id replaces the earlier one.
                config.introMap[bean.calvaVoId] = bean
            }

            TYPE_EVENT -> {
                val controller = payload as ProjectEditSettingController
                val progress = data as LoadProgress
                if (progress.isTerminal) {
                    controller.pageContext.layerManager.loadingToggle.hide()
                }
            }

            TYPE_HD_TUNE_ANIMATOR_FINISH -> {
                val animator = payload as ZendaTiaAnimator
                val progress = data as LoadProgress
                if (progress.isTerminal) {
                    // The flag is reset on every terminal progress, whether or not the load
                    // succeeded.
                    animator.initialized = false
                    val callback = animator.listener
                    if (callback != null) {
                        // The value stays null unless the progress is ready and the snapshot has
                        // both locations. For example, a snapshot with firstLocation set but
                        // secondLocation null still yields null.
                        var regionBitmap: FileLocation? = null
                        if (progress.isReady) {
                            val stub = progress.getResult(TuneZendaTiaNode.AnalysisResultHolder.AnalysisResultSnapshot::class.java)
                            if ((stub != null) && (stub.firstLocation != null) && (stub.secondLocation != null)) {
                                regionBitmap = stub.firstLocation
                            }
                        }
                        // The listener gets exactly one call per terminal progress, with null
                        // standing for every failure case.
                        callback.onLocationReady(regionBitmap)
                    }
                    // The animator is stopped only after the listener has been told, and only if
                    // the progress is terminal.
                    animator.stop()
                }
            }

            TYPE_MAGIC_ENHANCE -> {
                val enhanceEditPageViewModel = payload as ElvoLiaEditPageViewModel
                val progress = data as LoadProgress
                if (progress.isTerminal) {
                    // The export refresh is requested for any terminal progress, failed loads
                    // included.
                    enhanceEditPageViewModel.handleRefreshAction(RefreshAction.RefreshExport)
                }
            }

            TYPE_DOWNLOAD -> {
                val downLoaderCallback = payload as Consumer<Any?>
                // This is a plain pass-through: the wrapped consumer receives the same data on the
                // same thread.
                downLoaderCallback.accept(data)
            }

            TYPE_LAMA_PORTRAIT -> {
                val serverTask = payload as LamaServerTask
                val imageLoaderProgress = data as LoadProgress
                if (imageLoaderProgress.isTerminal) {
                    // Both failure paths, a progress that is not ready and a missing bitmap,
                    // report the same -7 code to PortraitTaskManager.
                    if (imageLoaderProgress.isReady) {
                        val bitmapReleaser =
                            imageLoaderProgress.getResult(GenerateDorvaTix.BitmapProvider.BitmapReleaser::class.java)
                        val bitmap = bitmapReleaser?.bitmap
                        if (bitmap != null) {
                            // 复制一份 ARGB_8888 的位图交给后续任务
                            val myBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(myBitmap)
                            val dst = Rect(0, 0, bitmap.width, bitmap.height)
                            val paint = Paint()
                            paint.isAntiAlias = true
                            canvas.drawBitmap(bitmap, null, dst, paint)
                            // The copy is handed to a background task rather than processed on the
                            // calling thread.
                            ThreadUtil.execute(
                                DispatchTask(18, serverTask, myBitmap)
                            )
                        } else {
                            PortraitTaskManager.failTask(serverTask, -7)
                        }
                    } else {
                        PortraitTaskManager.failTask(serverTask, -7)
                    }
                }
            }

            else -> {
                // Every actionType not matched above, including values outside the declared
                // constants, lands here and is treated as a server task submission.
                val serverTask = payload as ServerTask
                val response = data as AIDetectSubmitTaskResponse?
                when {
                    response != null -> {
                        // taskId and pos are copied before the state update, so the update sees
                        // the server's values.
                        serverTask.taskId = response.taskId
                        serverTask.pos = response.pos
                        RemovalProcessor.updateTaskState(serverTask, 3)
                    }

                    else -> {
                        // A null response marks the task with -4 and leaves taskId and pos
                        // unchanged.
                        RemovalProcessor.updateTaskState(serverTask, -4)
                    }
                }
            }
        }
    }

    /**
     * Values run from 0 to 9; any other actionType falls through to the server-task branch of
     * accept.
     */
    companion object {
        const val TYPE_CROP = 0
        const val TYPE_AI_REMOVE = 1

        const val TYPE_BOARD = 2

        const val TYPE_TUNE_HD = 3
        const val TYPE_FORM_LENS = 4
        const val TYPE_EVENT = 5
        const val TYPE_HD_TUNE_ANIMATOR_FINISH = 6
        const val TYPE_MAGIC_ENHANCE = 7

        const val TYPE_DOWNLOAD = 8

        const val TYPE_LAMA_PORTRAIT = 9
    }
}
