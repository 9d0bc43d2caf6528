/*
 * Drives a server-side image job, either depth or background removal, through numbered states
 * stored in DepthServerTask.processState: 0–1 request channel state, 2 upload, 3 submit, 4–5 stage
 * polling, 6 result query, 7 download, 8–9 local decode, and 10 once decoding succeeds. Each step
 * is a method here, and its reply goes to a consumer or listener class. That class records the
 * reply on the task, calls advanceState with the next state and then calls the next step, so the
 * chain advances through callbacks. Failures go through failTask, which stores a negative
 * errorCode and leaves processState alone, so processTask can later resume at the same step. One
 * shared Timer polls every task held in stageTasks.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import ai.segment.DefaultSegmentModel
import ai.segment.SegmentModel
import analytics.ThreadUtils
import analytics2.Analytics
import app.beauty.presets.TaskRunnable
import app.callback2.RouterConsumer
import app.camera.tasks.ResultConsumer
import app.context.ThreadUtil
import app.entitlement.PayRecordManager
import app.events.WxLoginManager
import app.dalnoza.DalnoZaUtils
import app.serviceapi.ChannelType
import app.serviceapi.InferenceApi
import app.serviceapi.QueryResultType
import app.serviceapi.QueryStageType
import app.serviceapi.SubmitResponseType
import app.serviceapi.SubmitTypeRef
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetPanelBackgroundTask
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroStateConsumer
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.app.serviceManager.network.request.QueryResultRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.QueryStageRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.SubmitTaskRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.depth.DepthSubmitTaskRequest
import device.DeviceCapability
import download2.DownloadHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiClient
import gl.util.GlUtil
import util2.FileUtils2
import java.io.File
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

object DepthServerManager {
    /**
     * One listener per task id; registering again for the same id replaces the earlier listener,
     * and entries stay until removeListener is called.
     */
    val listeners: MutableMap<Int, TaskListener> = LinkedHashMap()
    /**
     * Tasks handed to the stage poll, each mapped to its depthMode so the timer picks the right
     * endpoint; both the timer thread and callers synchronize on this map itself.
     */
    val stageTasks: MutableMap<DepthServerTask, Boolean> = LinkedHashMap()
    /**
     * Created on the first pollStage call and reused for every later task; nothing here cancels
     * it.
     */
    var pollTimer: Timer? = null

    fun interface TaskListener {
        fun onTaskChanged(task: DepthServerTask?)
    }

    fun registerListener(
        task: DepthServerTask,
        listener: TaskListener
    ) {
        listeners[task.id] = listener
    }

    @JvmStatic
    fun removeListener(task: DepthServerTask) {
        listeners.remove(task.id)
    }

    /** Takes the task off the stage poll; the shared timer keeps running. */
    fun stopPolling(task: DepthServerTask) {
        synchronized(stageTasks) { stageTasks.remove(task) }
    }

    /**
     * Starts or resumes a task at the step processState records. Error codes used across this
     * flow: -3 missing input, -4 copy failed, -5 upload, -6 submit, -7 stage query, -8 result
     * query, -9 download, -10 no network.
     */
    fun processTask(
        task: DepthServerTask,
        depthMode: Boolean
    ) {
        // A locked task with no error and a state below 8 already has a step under way, so only
        // the current state is re-published and no new request is sent.
        if (task.errorCode == 0 && task.locked && task.processState < 8) {
            // 恢复锁定状态下的处理进程
            advanceState(task, task.processState)
            return
        }
        if (!DalnoZaUtils.isNetworkConnected()) {
            // 无网络
            failTask(task, -10)
            if (depthMode) {
                Analytics.logEvent("景深_极致模式_处理失败_网络问题")
            }
            return
        }
        task.locked = true
        // Clears any earlier error, since the resume check above and the poll timer only act on
        // errorCode 0.
        failTask(task, 0)
        // States without a branch, such as 10 set by finishResult, fall through without any
        // request.
        when (task.processState) {
            0, 1 -> {
                val action = if (depthMode) "/relens/depth/channel/state" else "/relens/removebg/channel/state"
                val consumer = SelneTroStateConsumer(task, depthMode)
                val callback = InferenceApi.ApiCallback(
                    ChannelType(),
                    ResultConsumer(RouterConsumer(consumer, 8), 9)
                )
                ApiClient.Holder.instance.get("https://inference.example", action, callback)
            }

            2 -> uploadFile(task, depthMode)
            3 -> submitTask(task, depthMode)
            4, 5 -> pollStage(task, depthMode)
            6 -> queryResult(task, depthMode)
            7 -> downloadResult(task, depthMode)
            8, 9 -> finishResult(task, depthMode)
        }
    }


    /**
     * 解码结果图片
     */
    fun finishResult(
        task: DepthServerTask,
        depthMode: Boolean
    ) {
        // Depth mode copies and checks bounds on the calling thread; background-removal mode does
        // the copy on an IO coroutine, so its advanceState or failTask runs off the caller's
        // thread.
        if (depthMode) {
            if (task.resultEncryptPath == null) {
                failTask(task, -3)
                return
            }
            val path = DepthFileUtils.buildPngPath("depth/temp/result")
            FileUtils2.createFile(path)
            // The encrypted download is deleted only after a successful copy; on failure it stays
            // at resultEncryptPath and processState stays 8, so a later processTask reruns this
            // copy.
            if (DepthFileUtils.xorCopyFile(task.resultEncryptPath!!, path)) {
                task.resultPath = path
                FileUtils2.deletePath(task.resultEncryptPath!!)

                // With inJustDecodeBounds, decodeFile fills only outWidth and outHeight without
                // allocating pixels; a result larger than GlUtil.maxSize() on either side is only
                // logged, and the task still advances to 10.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(task.resultPath, options)
                if (options.outWidth > GlUtil.maxSize() || options.outHeight > GlUtil.maxSize()) {
                    Analytics.logEvent("景深_极致模式_处理成功_应用_" + GlUtil.maxSize())
                }
                advanceState(task, 10)
            } else {
                failTask(task, -4)
            }
        } else {
            if (task.resultEncryptPath == null) {
                failTask(task, -3)
                return
            }
            CoroutineScope(Dispatchers.IO).launch {
                val path = DepthFileUtils.buildPngPath("depth/temp/subject_result")
                FileUtils2.createFile(path)
                if (DepthFileUtils.xorCopyFile(task.resultEncryptPath!!, path)) {
                    task.resultPath = path
                    FileUtils2.deletePath(task.resultEncryptPath!!)
                    advanceState(task, 10)
                } else {
                    failTask(task, -4)
                }
            }
        }
    }


    /**
     * 下载结果
     */
    fun downloadResult(
        task: DepthServerTask,
        depthMode: Boolean
    ) {
        if (task.downloadUrl == null) {
            // The state drops back to 0 before failing, so a later processTask restarts from the
            // channel request rather than retrying the download.
            advanceState(task, 0)
            failTask(task, -3)
            return
        }
        // ResultDownloadListener stores this temp path as resultEncryptPath once the download
        // reports SUCCESS.
        val path = DepthFileUtils.buildPngPath("depth/temp")
        DownloadHelper.getInstance()
            .download("", task.downloadUrl, path, ResultDownloadListener(task, path, depthMode))
    }

    /**
     * 查询结果
     */
    fun queryResult(
        task: DepthServerTask,
        depthMode: Boolean
    ) {
        // taskId comes from the submit consumer; without it the task fails with -3.
        if (task.taskId == null) {
            failTask(task, -3)
            return
        }
        val action = if (depthMode) "/relens/depth/result" else "/relens/removebg/result"
        val taskId = task.taskId!!
        val consumer = QueryResultConsumer(task, depthMode)
        // The third argument is 1 when the camera new-user benefit is active or a "vip" item is
        // valid, else 0; both submit requests compute the same flag.
        val request = QueryResultRequest(
            taskId,
            WxLoginManager.getUnionId()!!,
            if (NewUserBenefitManager.getInstance()
                    .isCameraBenefitActive || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            ) 1 else 0,
            3
        )
        // QueryResultConsumer either moves the task to 7 and starts the download, or fails it with
        // -8.
        InferenceApi.requestWithTime(
            consumer,
            QueryResultType(),
            request,
            action
        )
    }

    /**
     * 定时查询任务阶段
     */
    fun pollStage(
        task: DepthServerTask,
        depthMode: Boolean
    ) {
        // Only tasks that pass this check are added to stageTasks, which is why the timer reads
        // taskId with !!.
        if (task.taskId == null) {
            failTask(task, -3)
            return
        }

        synchronized(stageTasks) {
            // A task already in the map keeps its first depthMode; a repeat call neither
            // duplicates it nor changes its mode.
            if (!stageTasks.containsKey(task)) {
                stageTasks[task] = depthMode
            }
        }
        // Only the first call creates and schedules the timer; later tasks just join stageTasks
        // and are picked up on the next tick, the first tick running at once.
        if (pollTimer == null) {
            pollTimer = Timer()
            // 每3秒查询一次排队中和处理中任务的阶段，其余任务移出队列
            pollTimer!!.schedule(object : TimerTask() {
                // Runs on the Timer thread while holding the stageTasks lock, so pollStage and
                // stopPolling wait while a tick walks the map.
                override fun run() = synchronized(stageTasks) {
                    val entryIterator: MutableIterator<Map.Entry<DepthServerTask, Boolean>> =
                        stageTasks.entries.iterator()
                    while (entryIterator.hasNext()) {
                        val taskEntry = entryIterator.next()
                        val pollTask: DepthServerTask = taskEntry.key
                        // An entry stays only while it is error-free and in state 4 or 5; once
                        // QueryStageConsumer moves it to 6, or any step sets a nonzero errorCode,
                        // the next tick drops it.
                        if (pollTask.errorCode == 0
                            && (pollTask.processState == 5
                                    || pollTask.processState == 4)
                        ) {
                            val mode = taskEntry.value
                            val action =
                                if (mode) "/relens/depth/stage" else "/relens/removebg/stage"
                            val taskId = pollTask.taskId!!
                            val consumer = QueryStageConsumer(pollTask, mode)
                            InferenceApi.requestWithTime(
                                consumer,
                                QueryStageType(),
                                QueryStageRequest(taskId),
                                action
                            )
                        } else {
                            // Removal goes through the iterator because changing the map directly
                            // during iteration would throw ConcurrentModificationException.
                            entryIterator.remove()
                        }
                    }
                }
            }, 0, 3000)
        }
    }

    /**
     * 文件上传成功- 提交任务进入查询状态
     */
    fun submitTask(
        task: DepthServerTask,
        depthMode: Boolean
    ) {
        // imgUrl is set by UploadConsumer after a successful upload; without it the task fails
        // with -3.
        if (task.imgUrl == null) {
            failTask(task, -3)
            return
        }
        if (depthMode) {
            val imgUrl = task.imgUrl!!
            val consumer = DepthSubmitConsumer(task, depthMode)
            val unionId = WxLoginManager.getUnionId()!!
            val vipState = if (NewUserBenefitManager.getInstance()
                    .isCameraBenefitActive || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            ) 1 else 0
            // 服务端使用的语言标识
            val languageTag: String? = Locale.getDefault().toLanguageTag()
            val lowerTag = languageTag?.lowercase(Locale.US)
            // Examples: zh-Hans-CN lowercases to zh-hans-cn and becomes zh_CN; ja-JP becomes
            // ja_JP; en-GB becomes en_US; any other tag, such as fr-FR, is sent unchanged. The ja
            // and en tests use the original tag, not the lowercased one.
            val language = if (lowerTag == "zh-hans-cn" || lowerTag == "zh-cn") {
                "zh_CN"
            } else if (languageTag!!.startsWith("ja")) {
                "ja_JP"
            } else if (languageTag.startsWith("en")) {
                "en_US"
            } else {
                languageTag
            }
            InferenceApi.requestWithTime(
                consumer,
                SubmitTypeRef(),
                DepthSubmitTaskRequest(
                    unionId,
                    vipState,
                    3,
                    imgUrl,
                    language
                ),
                "/relens/depth/asubmit"
            )
        } else {
            // The background-removal submit carries no language field; its reply goes to
            // RemoveBgSubmitConsumer, which handles it the same way DepthSubmitConsumer does.
            val imgUrl = task.imgUrl!!
            val consumer = RemoveBgSubmitConsumer(task, depthMode)
            InferenceApi.requestWithTime(
                consumer,
                SubmitResponseType(),
                SubmitTaskRequest(
                    WxLoginManager.getUnionId()!!,
                    if (NewUserBenefitManager.getInstance()
                            .isCameraBenefitActive || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                    ) 1 else 0,
                    3,
                    imgUrl,
                    1
                ),
                "/relens/removebg/asubmit"
            )
        }
    }


    /**
     * 文件上传
     */
    fun uploadFile(
        task: DepthServerTask,
        depthMode: Boolean
    ) {
        // Both a missing path and a path with no file on disk fail with -3.
        if (task.encryptPath == null || !File(task.encryptPath!!).exists()) {
            failTask(task, -3)
            return
        }
        if (depthMode) {
            Analytics.logEvent("景深_极致模式_开始上传")
        }
        val uploadType = if (depthMode) {
            "depth"
        } else {
            "removebg"
        }
        // UploadConsumer receives the resulting image URL, or null when the upload fails.
        InferenceApi.uploadFile(
            File(task.encryptPath!!),
            uploadType,
            null,
            "raw",
            UploadConsumer(task, depthMode)
        )
    }

    /**
     * Sets processState, then runs a background task and posts a main-thread runnable for the
     * task. Every consumer calls this before starting the next step, so the new state is in place
     * when that step runs.
     */
    fun advanceState(
        task: DepthServerTask,
        state: Int
    ) {
        task.processState = state
        ThreadUtils.execute(PresetPanelBackgroundTask(5), "")
        ThreadUtil.postOnMain(
            TuneHdActionRunnable(
                task,
                15
            )
        ) // 在主线程回调状态变化
    }

    /**
     * Records errorCode without touching processState, so processTask can resume at the failed
     * step; processTask also calls it with 0 to clear an earlier error.
     */
    @JvmStatic
    fun failTask(
        task: DepthServerTask,
        errorCode: Int
    ) {
        task.errorCode = errorCode
        ThreadUtils.execute(PresetPanelBackgroundTask(5), "")
        ThreadUtil.postOnMain(
            TaskRunnable(task, 20)
        )
    }

    /**
     * Runs segmentation on originalBitmap with a model sized so the longer side equals maxSize,
     * and returns the model's output bitmap.
     */
    @JvmStatic
    fun scaleBitmap(originalBitmap: Bitmap): Bitmap {
        DeviceCapability.getPerformanceLevel()
        val maxSize = if (DeviceCapability.getPerformanceLevel() >= 4.0f) 540 else 384
        val rate: Float = (originalBitmap.width * 1f) / originalBitmap.height
        val width: Int
        val height: Int
        // Example with maxSize 540: 4000x3000 gives rate 1.333, width 540 and height 405;
        // 3000x4000 gives rate 0.75, height 540 and width 405. A square image takes the else
        // branch and gets maxSize on both sides.
        if (originalBitmap.width > originalBitmap.height) {
            width = maxSize
            height = (maxSize / rate).toInt()
        } else {
            height = maxSize
            width = (maxSize * rate).toInt()
        }
        val removeBgModel: SegmentModel = DefaultSegmentModel(width, height)
        // The model is released in finally, whether load or segment returns or throws.
        return try {
            removeBgModel.load()
            removeBgModel.segment(originalBitmap)
        } finally {
            removeBgModel.release()
        }
    }
}
