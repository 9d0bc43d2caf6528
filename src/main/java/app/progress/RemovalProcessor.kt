/*
 * Drives each server task through a numbered state machine: 0 checks the channel, 1 uploads the
 * encrypted input, 2 submits the job, 3 starts result polling, 4 downloads the result and 5 copies
 * it into the final result file. Negative states mark failures: -3 no input file, -4 no image url,
 * -6 no download url or a failed download, -7 a failed copy, -8 offline. updateTaskState is the
 * setter used here and by DownloadProgressListener. handleServerTask reads the current state and
 * sends the matching request. serverTaskMap holds one progress tracker per registered task id.
 */
package app.progress

import android.text.TextUtils
import android.util.Log
import analytics.ThreadUtils
import app.melmemex.CallbackConsumer
import app.callback2.ActionConsumer
import app.callback2.RouterConsumer
import app.camera.tasks.DispatchingConsumer
import app.camera.tasks.ResultConsumer
import app.context.ThreadUtil
import app.dispatch4.DispatchRunnable
import app.entitlement.PayRecordManager
import app.events.WxLoginManager
import app.executor.TaskExecutor
import app.files.FileHelper
import app.dalnoza.DalnoZaUtils
import app.dispatch.DispatchRunnable as TaskStateRunnable
import app.serviceapi.AIDetectSubmitTaskType
import app.serviceapi.ChannelType
import app.serviceapi.ComfyUiSubmitTaskType
import app.serviceapi.InferenceApi
import torlaRex.PageTaskRunnable
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.ConfigSyncTask
import com.weltetec.depthEditor.app.page.cyriLix.CallbackActionConsumer
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.portraitBody.ProgressTracker
import com.weltetec.depthEditor.app.serviceManager.network.request.AIDetectSubmitTaskRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.ComfyUiSubmitTaskRequest
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.RemovalServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import download2.DownloadHelper
import network.ApiClient
import java.io.File
import java.util.Timer

object RemovalProcessor {
    /**
     * Created by the first task that reaches state 3 and shared by all later ones, since each tick
     * queries every state-3 task.
     */
    var timer: Timer? = null
    /**
     * Keyed by ServerTask.id and filled by registerTask. LinkedHashMap keeps the order of
     * registration.
     */
    val serverTaskMap: MutableMap<Int, ProgressTracker> =
        LinkedHashMap()
    /**
     * QueryTimerTask clears and refills both lists on each tick, so they hold the ids polled in
     * that tick.
     */
    val removalTaskIds: ArrayList<String> = ArrayList()
    val detectTaskIds: ArrayList<String> = ArrayList()

    /**
     * Dispatches on task.taskState. States with no branch, including every negative one, do
     * nothing beyond the tracker update.
     */
    fun handleServerTask(task: ServerTask) {
        run {
            // The tracker is updated before the network and cancel checks, so it sees every state,
            // even for cancelled tasks.
            val progressTimer = serverTaskMap[task.id]
            if (progressTimer != null) {

                progressTimer.updateState(task.taskState)
            }
        }
        // Offline, the task moves to -8 and no request is sent.
        if (!DalnoZaUtils.isNetworkConnected()) {
            updateTaskState(task, -8)
            return
        }

        Log.e("RemovalProcessor", "handleServerTask: " + task.taskState)
        // Cancelled tasks stop here, after the offline check, so a cancelled task can still be
        // moved to -8.
        if (task.isCancel) {
            return
        }
        when (task.taskState) {
            // Task types other than RemovalServerTask and DetectServerTask send nothing in this
            // state.
            0 -> if (task is RemovalServerTask) {
                ApiClient.SingletonHolder.INSTANCE.getFromUrl(
                    "https://inference-api.example",
                    "/rl/remove/channel/state/rl_remove_auto",
                    InferenceApi.ApiCallback(
                        ChannelType(),
                        ResultConsumer(
                            RouterConsumer(
                                CallbackConsumer(task, 7), 8
                            ), 9
                        )
                    )
                )
            } else if (task is DetectServerTask) {
                ApiClient.SingletonHolder.INSTANCE.getFromUrl(
                    "https://inference-api.example",
                    "/rl/seginstance/channel/state",
                    InferenceApi.ApiCallback(
                        ChannelType(),
                        ResultConsumer(
                            RouterConsumer(
                                RouterConsumer(task, 9), 8
                            ), 9
                        )
                    )
                )
            }

            // A null or empty encrypted path, or a file that no longer exists, fails with -3.
            1 -> if (TextUtils.isEmpty(task.encryptPath) || !FileHelper.exists(
                    task.encryptPath
                )
            ) {
                updateTaskState(task, -3)
            } else {
                // Upload parameters depend on the task type. Removal tasks upload a zip with page
                // name elimination. Detect tasks upload raw data with an empty page name. Any
                // other type uses an empty bizType and a null page name.
                val bizType: String?
                val pageName: String?
                val fileExtension: String?
                if (task is RemovalServerTask) {
                    bizType = "textart"
                    pageName = "elimination"
                    fileExtension = "zip"
                } else if (task is DetectServerTask) {
                    bizType = "seginstance"
                    pageName = ""
                    fileExtension = "raw"
                } else {
                    bizType = ""
                    pageName = null
                    fileExtension = "raw"
                }
                InferenceApi.uploadFile(
                    File(task.encryptPath),
                    bizType,
                    pageName,
                    fileExtension,
                    ActionConsumer(task, 5)
                )
            }

            // Only a null imgUrl fails with -4; an empty url is still submitted.
            2 -> if (task.imgUrl == null) {
                updateTaskState(task, -4)
            } else if (task is RemovalServerTask) {
                val imgUrl = task.imgUrl!!
                val submitConsumer = DispatchingConsumer(task, 6)
                val unionId = WxLoginManager.getUnionId()!!
                val hasFree = if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) 1 else 0
                val request = ComfyUiSubmitTaskRequest(unionId, hasFree, 3, "rl_remove_auto", null, imgUrl, null)
                InferenceApi.requestWithTime(submitConsumer, ComfyUiSubmitTaskType(), request, "/rl/remove/asubmit")
            } else if (task is DetectServerTask) {
                val imgUrl = task.imgUrl!!
                val submitConsumer = CallbackActionConsumer(task, 10)
                val unionId = WxLoginManager.getUnionId()!!
                val hasFree = if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) 1 else 0
                val request = AIDetectSubmitTaskRequest(unionId, hasFree, 3, imgUrl, null)
                InferenceApi.requestWithTime(submitConsumer, AIDetectSubmitTaskType(), request, "/rl/seginstance/asubmit")
            }

            // Starts the timer only once. The first tick runs immediately and later ticks run
            // every 3000 ms on the Timer's own thread.
            3 -> if (timer == null) {
                Log.e("RemovalProcessor", "launchResultAskLooper: 开启轮询")
                timer = Timer()
                timer!!.schedule(QueryTimerTask(), 0L, 3000L)
            }

            // A missing download url fails with -6. Otherwise the file is downloaded to a temp
            // path, for example <root>/42/server/temp for dirNonce 42, and
            // DownloadProgressListener then moves the task to 5 or -6.
            4 -> if (task.downloadUrl == null) {
                updateTaskState(task, -6)
            } else {
                val tempPath = FileUtils2.getFileName(
                    "server/temp",
                    task.dirNonce.toString()
                )
                Log.e(
                    "RemovalProcessor",
                    "downloadResult: " + task.downloadUrl + "," + tempPath
                )

                DownloadHelper.getInstance().download(
                    "", task.downloadUrl!!, tempPath,
                    DownloadProgressListener(task, tempPath)
                )
            }

            5 -> {
                var downloadPath: String? =
                    ""
                // Removal results go to retouch_server_result.zip and detect results go to
                // detect_server_result.zip, both inside the task's dirNonce folder.
                val isPageCompare = task is RemovalServerTask
                if (isPageCompare) {
                    downloadPath =
                        FileUtils2.getFileName("server/retouch_server_result.zip", task.dirNonce.toString())
                } else if (task is DetectServerTask) {
                    downloadPath =
                        FileUtils2.getFileName("server/detect_server_result.zip", task.dirNonce.toString())
                }

                // Throws if resultEncryptPath was never set; DownloadProgressListener sets it on a
                // successful download.
                val success = FileUtils2.xorCopyFile(task.resultEncryptPath!!, downloadPath)

                if (!success) {
                    updateTaskState(task, -7)
                } else {
                    // resultPath is set only after a successful copy, and before the follow-up
                    // runnable is queued.
                    task.resultPath = downloadPath
                    if (isPageCompare) {
                        TaskExecutor.execute(DispatchRunnable(task, 21))
                    } else if (task is DetectServerTask) {
                        TaskExecutor.execute(PageTaskRunnable(task, 23))
                    }
                }
            }
        }
    }

    /**
     * Throws if listener is null. Detect tasks get a BgRemoveType tracker and all other tasks get
     * LamaType. Registering the same id again replaces the map entry.
     */
    fun registerTask(task: ServerTask, listener: ProgressTracker.ProgressListener?) {
        val taskType = if (task is DetectServerTask) ProgressTracker.TaskType.BgRemoveType else ProgressTracker.TaskType.LamaType
        val progressTimer = ProgressTracker(listener!!, taskType)
        progressTimer.updateState(task.taskState)
        this.serverTaskMap[task.id] = progressTimer
        // Starts the tracker's progress loop on its handler from progress 0, unless it is already
        // running.
        if (!progressTimer.running) {
            progressTimer.progress = 0
            progressTimer.taskState = 0
            progressTimer.running = true
            progressTimer.handler.post(progressTimer.progressTask)
        }
    }

    /**
     * Stops the tracker's posted progress task and drops its map entry; an unknown id changes
     * nothing.
     */
    fun unregisterTask(task: ServerTask) {
        val progressTimer = this.serverTaskMap[task.id]
        if (progressTimer != null) {
            progressTimer.running = false
            progressTimer.handler.removeCallbacks(progressTimer.progressTask)
        }
        this.serverTaskMap.remove(task.id)
    }

    /**
     * Sets the state first, then queues ConfigSyncTask(3) on a background thread and posts a
     * runnable for this task on the main thread.
     */
    @JvmStatic fun updateTaskState(task: ServerTask, newState: Int) {
        task.taskState = newState

        ThreadUtils.execute(ConfigSyncTask(3), "")

        ThreadUtil.postOnMain(TaskStateRunnable(task, 23))
    }
}
