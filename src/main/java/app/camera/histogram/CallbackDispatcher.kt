/*
 * Routes one callback value to one of nine handlers, chosen by the kind fixed at construction,
 * with target holding the object that handler works on. Kinds 0, 3 and 6 wrap the value in a task
 * and post it, kinds 1, 2, 4 and 5 update state on the target directly, kind 7 decides how an
 * image check proceeds, and any other kind handles a server time reply. Target and t are cast
 * without checks, so each kind must be paired with the target type and value type its branch
 * expects, or accept fails on the cast.
 */
package app.camera.histogram

import android.graphics.Bitmap
import android.util.Log
import app.context.ThreadUtil
import analytics.ThreadUtils
import analytics2.Analytics
import app.lens3.LensIntroduceConfig
import app.page.jumpconfirm.JumpToMainConfirmController
import app.serviceapi.InferenceApi
import app.dispatch6.SwitchTask2
import app.dispatch7.RunnableDispatcher
import app.task4.MediaExporter
import app.edit.frame.TaskRunner
import app.camera.tasks.ResultConsumer
import branovia.BranoViaConfig
import network.ApiClient
import album.BaiduImageDetect
import app.task.dispatch.DispatchRunnable
import album.CensorKeyCallback
import scope.PrjFileHelper
import pool.Consumer
import util.MainThread
import com.weltetec.depthEditor.app.page.cameraAlbum.BaseCameraAlbumActivity
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DepthPreviewGestureState
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean
import com.weltetec.depthEditor.app.page.renvovo.bean.SysTimeResponse
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import com.weltetec.depthEditor.app.page.album.entity.CensorSwitchConfig
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RunnableTaskDispatcher

class CallbackDispatcher(val target: Any, val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val view = target as HistogramPanelView
                // The bitmap may be null; it is passed on to the task as it is.
                val bitmap = t as Bitmap?
                val task = RunnableDispatcher(8, view, bitmap)
                // RunnableDispatcher code 8 carries the panel and bitmap, and MainThread.post
                // queues it instead of running it inside accept.
                MainThread.post(task)
            }

            1 -> {
                val activity = target as BaseCameraAlbumActivity
                // The value must be a non-null Int adapter position, or the cast fails.
                val pos = (t as Int).toInt()
                val pageContext = activity.pageContext
                val rvPhotoAndVideo = activity.binding.rvPhotoAndVideo
                // RecyclerView returns null for a position whose item is not currently laid out,
                // so gridHolder can become null here, replacing any holder stored before.
                pageContext.gridHolder = rvPhotoAndVideo.findViewHolderForAdapterPosition(pos)
            }

            2 -> {
                val context = target as CameraAlbumPageContext
                val progress = t as Float?
                Log.e("TAG", "saveWithWatermarkItem: progress + " + progress)
                // The progress value is only logged. The export is flagged cancelled whenever the
                // selection counter is not exporting.
                MediaExporter.INSTANCE.cancelled = !context.selectionCounter.exporting
            }

            3 -> {
                val state = target as DepthPreviewGestureState
                val dispatchKey = t as Int?
                val task = SwitchTask2(19, state, dispatchKey)
                // The key may be null; it travels with the gesture state in SwitchTask2 code 19,
                // which runs later through ThreadUtil.postOnMain.
                ThreadUtil.postOnMain(task)
            }

            4 -> {
                val config = target as BranoViaConfig
                val bean = t as FilterIntroduceBean
                // Keyed by filterId, so a bean whose id is already present replaces the earlier
                // one.
                config.filterMap.put(bean.filterId, bean)
            }

            5 -> {
                val config = target as LensIntroduceConfig
                val bean = t as LensIntroduceBean
                // Keyed by lensId, so a duplicate id overwrites the stored bean.
                config.introMap.put(bean.lensId, bean)
            }

            6 -> {
                val controller = target as JumpToMainConfirmController
                val response = t as BoardResponse?
                val task = SwitchTask2(22, response, controller)
                // SwitchTask2 gets the response first and the controller second, the reverse of
                // the target-first order in kind 3, and is queued through ThreadUtils.post.
                ThreadUtils.post(task)
            }

            7 -> {
                val ctrl = target as ImageEnhancePageContext
                val response = t as CensorSwitchConfig?
                if (response == null || !response.android.preImgCensor) {
                    // A missing config, or preImgCensor turned off, skips the image check and
                    // queues TaskRunner code 10 on the main thread.
                    val task2 = TaskRunner(ctrl, 10)
                    ThreadUtil.postOnMain(task2)
                } else {
                    Analytics.track("超清修复_图片检测_成功次数")
                    // Without detection credentials, the detection config is fetched first and
                    // ResultConsumer code 7, wrapped in CensorKeyCallback, receives the reply;
                    // nothing else is queued on this path.
                    if (BaiduImageDetect.isCredentialsMissing()) {
                        val callback = ResultConsumer(ctrl, 7)
                        val censorCb = CensorKeyCallback(callback)
                        ApiClient.Holder.instance.getFromUrl("https://api.example", "/relens/compliance/img_detect_conf", censorCb)
                    } else {
                        // With credentials present, the image at imagePath is checked at once: an
                        // allowed image calls runIfActive, a rejected one is reported and the
                        // terms tips get DispatchRunnable code 14.
                        if (BaiduImageDetect.isImageAllowed(ctrl.imagePath)) {
                            ctrl.runIfActive()
                        } else {
                            PrjFileHelper.reportSuperClearErrorClick()
                            val waterfullTips = ctrl.termsTipsState
                            ThreadUtil.postOnMain(DispatchRunnable(waterfullTips, 14))
                        }
                        // Queued after either outcome of the check, so RunnableTaskDispatcher code
                        // 4 runs whether or not the image was allowed.
                        val task3 = RunnableTaskDispatcher(ctrl, 4)
                        ThreadUtil.postOnMain(task3)
                    }
                }
            }
            else -> {
                // Every other kind treats target as the token consumer and t as a server time
                // reply.
                val consumer = target as Consumer<Any?>
                val response = t as SysTimeResponse?
                if (response == null) {
                    // A null reply stores -1 as the server time and passes null to the consumer,
                    // so it still receives a call.
                    InferenceApi.serverTime = -1L
                    consumer.accept(null)
                } else {
                    val timestamp = response.timestamp
                    val timeValue = timestamp.toLong()
                    // The consumer is handed on to receive the token; serverTime and lastSyncTime
                    // are written only after requestToken returns.
                    InferenceApi.requestToken(timeValue, consumer as Consumer<String>)
                    // Records the local clock in milliseconds next to the server timestamp from
                    // the same reply.
                    InferenceApi.lastSyncTime = System.currentTimeMillis()
                    InferenceApi.serverTime = timeValue
                }
            }
        }
    }
}
