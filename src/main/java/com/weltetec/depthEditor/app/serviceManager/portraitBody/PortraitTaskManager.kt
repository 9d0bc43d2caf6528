/*
 * Runs a background-removal or inpainting job on a server through numbered task states and
 * provides the OpenCV bitmap helpers used around it. handleTaskState reads the task's taskState
 * and starts one step for that state: a channel check (0), an upload (1), a submit (2), polling
 * (3), a download (4) or a hand-off (5). The outcome of each step goes to the callback passed with
 * its request. progressTrackers, keyed by dirNonce, is shared by registerTaskListener,
 * unregisterTaskListener and handleTaskState, so a listener registered first sees every state
 * change. failTask writes an error or final state into the task and posts a dispatcher to the main
 * thread.
 */
package com.weltetec.depthEditor.app.serviceManager.portraitBody

import app.melmemex.CallbackConsumer
import android.graphics.Bitmap
import android.graphics.RectF
import android.text.TextUtils
import app.callback2.DispatchConsumer
import app.callback2.RouterConsumer
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateCallback
import com.weltetec.depthEditor.app.page.edit.EditPageDispatchConsumer
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ResultCallback
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.network.request.ComfyUIRemoveBGTaskRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.LamaTaskRequest
import com.weltetec.depthEditor.app.serviceManager.removal.bean.BGRemoveServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.LamaServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import app.context.ThreadUtil
import app.task.dispatch.DispatchRunnable
import download2.DownloadHelper
import app.entitlement.PayRecordManager
import app.events.WxLoginManager
import kotlin.jvm.internal.Ref
import app.dalnoza.DalnoZaUtils
import util.MainThread
import network.ApiClient
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import app.serviceapi.ChannelType
import app.serviceapi.ComfyUiSubmitTaskAltType
import app.serviceapi.InferenceApi
import app.serviceapi.LamaSubmitTaskType
import app.camera.tasks.ResultConsumer
import util2.FileUtils2
import java.io.File
import java.util.Timer

object PortraitTaskManager {
    /**
     * One tracker per task dirNonce; registering again for the same nonce replaces the entry in
     * this map.
     */
    val progressTrackers = LinkedHashMap<Long, ProgressTracker>()

    /**
     * Returns a new bitmap and leaves src unchanged; the kernel is a size×size rectangle, and
     * sizes below 1 are raised to 1, which leaves the image unchanged.
     */
    fun dilateBitmap(src: Bitmap, size: Float): Bitmap {
        var size = size
        val dilated: Bitmap
        var kernel: Mat? = null
        val mat = Mat()
        if (size < 1) {
            size = 1f
        }
        Utils.bitmapToMat(src, mat, false)
        kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(size.toDouble(), size.toDouble()))
        Imgproc.dilate(mat, mat, kernel)
        // The output matches the Mat's dimensions and src's config, falling back to ARGB_8888 when
        // src.config is null.
        dilated = Bitmap.createBitmap(
            mat.cols(),
            mat.rows(),
            (src.config ?: Bitmap.Config.ARGB_8888)
        )
        Utils.matToBitmap(mat, dilated)
        mat.release()
        kernel.release()
        return dilated
    }

    /**
     * Returns the same bitmap instance, not a copy, when size is below 1 or the converted Mat is
     * empty, so callers cannot assume they own a fresh bitmap.
     */
    fun gaussianBlurBitmap(bitmap: Bitmap, size: Int): Bitmap {
        var size = size
        if (size < 1) {
            return bitmap
        }
        val mat = Mat()
        Utils.bitmapToMat(bitmap, mat, false)
        if (mat.empty()) {
            return bitmap
        }
        // The kernel size has to be odd
        if (size % 2 != 1) {
            // Even sizes round down, so 8 becomes 7, while 2 becomes 1, a 1×1 kernel that barely
            // changes the image.
            size -= 1
        }
        Imgproc.GaussianBlur(mat, mat, Size(size.toDouble(), size.toDouble()), 0.0)
        val blurred = Bitmap.createBitmap(
            mat.cols(),
            mat.rows(),
            (bitmap.config ?: Bitmap.Config.ARGB_8888)
        )
        Utils.matToBitmap(mat, blurred)
        mat.release()
        return blurred
    }

    /**
     * rect is normalized to 0..1; for a 1000×800 bitmap and rect (0.1, 0.2, 0.6, 0.7) this gives
     * x=100, y=160, width=500, height=400. Values are truncated, and a region that does not fit
     * inside the bitmap makes createBitmap throw IllegalArgumentException.
     */
    fun cropBitmap(bitmap: Bitmap, rect: RectF): Bitmap {
        val x = (bitmap.width * rect.left).toInt()
        val y = (bitmap.height * rect.top).toInt()
        val width = (bitmap.width * rect.width()).toInt()
        val height = (bitmap.height * rect.height()).toInt()
        return Bitmap.createBitmap(bitmap, x, y, width, height)
    }

    /**
     * Takes the bounding box of the non-zero pixels in the mask's first channel and returns it
     * normalized and padded. For a 200×100 mask with a box at x=50, y=20, w=100, h=40, the result
     * is (0.25, 0.2, 0.75, 0.6), which is padded to (0.15, 0.1, 0.85, 0.7).
     */
    fun getMaskBoundingRect(mask: Bitmap): RectF {
        val mat = Mat()
        Utils.bitmapToMat(mask, mat)
        Core.extractChannel(mat, mat, 0)
        val rect = Imgproc.boundingRect(mat)
        mat.release()

        // Normalized bounds, widened by 0.1 on each side and clamped to [0, 1]
        val result = RectF(
            rect.x.toFloat() / mask.width,
            rect.y.toFloat() / mask.height,
            (rect.x + rect.width).toFloat() / mask.width,
            (rect.y + rect.height).toFloat() / mask.height
        )
        result.left = maxOf(0f, result.left - 0.1f)
        result.top = maxOf(0f, result.top - 0.1f)
        result.right = minOf(1f, result.right + 0.1f)
        result.bottom = minOf(1f, result.bottom + 0.1f)
        return result
    }

    /**
     * Root folder for all task files, inside the app's private filesDir.
     */
    fun getBgProtectDir(): String {
        return CameraUtils.concatThree(App.instance.filesDir.path, File.separator, "bgProtect")
    }

    /**
     * Each task gets its own subfolder named by dirNonce, and targetFileName sits inside it.
     */
    fun getBgRemoveTaskPath(data: BGRemoveServerTask, targetFileName: String): String {
        return "${getBgProtectDir()}${File.separator}${data.dirNonce}${File.separator}${targetFileName}"
    }

    fun getTaskFilePath(data: BGRemoveServerTask, targetFileName: String): String = getBgRemoveTaskPath(data, targetFileName)

    /**
     * Same layout as getBgRemoveTaskPath, so both task types share the bgProtect tree and are told
     * apart only by dirNonce.
     */
    fun getLamaTaskPath(data: LamaServerTask, targetFileName: String): String {
        return "${getBgProtectDir()}${File.separator}${data.dirNonce}${File.separator}${targetFileName}"
    }

    fun handleTaskState(task: ServerTask) {
        // The tracker is updated before the network and cancel checks, so the listener sees the
        // incoming state even when the task stops here.
        val tracker = progressTrackers[task.dirNonce]
        tracker?.updateState(task.taskState)

        // With no network, any state is turned into -8, which ProgressTracker treats as a
        // finishing state.
        if (!DalnoZaUtils.isNetworkConnected()) {
            failTask(task, -8)
            return
        }
        // A cancelled task stops here without a state change, after its tracker has been updated.
        if (task.isCancel) {
            return
        }
        when (task.taskState) {
            // State 0 queries the channel-state endpoint for the task's type; any other ServerTask
            // subclass fails with -2.
            0 -> {
                if (task is BGRemoveServerTask) {
                    val consumer = DispatchConsumer(BgRemoveCheckCallback(task), 13)
                    ApiClient.Holder.instance.getFromUrl(
                        "https://api.example",
                        "/relens/removebg/channel/state",
                        InferenceApi.ApiCallback(
                            ChannelType(),
                            ResultConsumer(RouterConsumer(consumer, 8), 9)
                        )
                    )
                } else if (task is LamaServerTask) {
                    val consumer = ResultCallback<Any?>(1, LamaCheckCallback(task))
                    ApiClient.Holder.instance.getFromUrl(
                        "https://api.example",
                        "/relens/lama-inpaint/channel/state",
                        InferenceApi.ApiCallback(
                            ChannelType(),
                            ResultConsumer(RouterConsumer(consumer, 8), 9)
                        )
                    )
                } else {
                    failTask(task, -2)
                }
            }

            1 -> {
                val originPath: String? = task.encryptPath
                // The upload source is task.encryptPath; an empty or unusable path fails with -3.
                if (TextUtils.isEmpty(originPath) || !FileUtils2.isPathUsable(originPath!!)) {
                    failTask(task, -3)
                    return
                }
                val modeStr = Ref.ObjectRef<String>()
                modeStr.element = ""
                var fileSuffix: String
                // Background removal uploads with suffix raw and inpainting with suffix zip; the
                // Ref carries the chosen mode to the consumer along with the task.
                if (task is BGRemoveServerTask) {
                    modeStr.element = "removebg"
                    fileSuffix = "raw"
                } else if (task is LamaServerTask) {
                    modeStr.element = "lama"
                    fileSuffix = "zip"
                } else {
                    failTask(task, -3)
                    return
                }
                InferenceApi.uploadFile(
                    File(originPath),
                    modeStr.element,
                    "",
                    fileSuffix,
                    EditPageDispatchConsumer(1, task, modeStr)
                )
                return
            }

            2 -> {
                val imgUrl = task.imgUrl
                // State 2 submits the uploaded imgUrl; a null URL fails with -4.
                if (imgUrl == null) {
                    failTask(task, -4)
                    return
                }
                if (task is BGRemoveServerTask) {
                    // The second request argument is 1 when the camera benefit is active or a
                    // valid vip record exists, else 0. getUnionId() must be non-null, or the !!
                    // throws NullPointerException.
                    InferenceApi.requestWithTime(
                        CallbackConsumer(task, 6),
                        ComfyUiSubmitTaskAltType(),
                        ComfyUIRemoveBGTaskRequest(WxLoginManager.getUnionId()!!,
                            if (NewUserBenefitManager.isCameraBenefitActive() ||
                                PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) 1 else 0,
                            3, imgUrl, 1, null, null, true
                        ), "/relens/removebg/asubmit"
                    )
                } else if (task is LamaServerTask) {
                    InferenceApi.requestWithTime(
                        RateCallback(task, 7),
                        LamaSubmitTaskType(),
                        LamaTaskRequest(WxLoginManager.getUnionId()!!,
                            if (NewUserBenefitManager.isCameraBenefitActive() ||
                                PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) 1 else 0,
                            3, imgUrl, 0, null, null, "correct"
                        ), "/relens/lama-inpaint/asubmit"
                    )
                } else {
                    failTask(task, -4)
                }
            }

            4 -> {
                // State 4 downloads the result into a temp file in the task folder; a null
                // downloadUrl fails with -6, and other subclasses do nothing.
                val downloadUrl = task.downloadUrl
                if (downloadUrl == null) {
                    failTask(task, -6)
                    return
                }
                if (task is BGRemoveServerTask) {
                    val savePath = Ref.ObjectRef<String>()
                    savePath.element = getBgRemoveTaskPath(task, "temp")
                    DownloadHelper.getInstance().download(
                        "",
                        task.downloadUrl,
                        savePath.element,
                        DownloadResultCallback(task, savePath)
                    )
                } else if (task is LamaServerTask) {
                    val savePath = Ref.ObjectRef<String>()
                    savePath.element = getLamaTaskPath(task, "temp")
                    DownloadHelper.getInstance().download(
                        "",
                        task.downloadUrl,
                        savePath.element,
                        DownloadResultCallback(task, savePath)
                    )
                }
            }

            3 -> {
                // Poll the result every 3 seconds
                if (task is BGRemoveServerTask) {
                    // Each poll gets its own Timer, first run at once and then every 3000 ms; the
                    // task receives its timer so it can be cancelled from inside the poll.
                    val timer = Timer()
                    timer.schedule(RemoveBgPollTask(task, timer), 0, 3000)
                } else if (task is LamaServerTask) {
                    val timer = Timer()
                    timer.schedule(LamaInpaintPollTask(task, timer), 0, 3000)
                }
            }

            5 -> {
                // State 5 is handed to the main thread.
                MainThread.runOnMain(DispatchRunnable(task, 26))
            }

            6 -> {
                // State 6 becomes 7, which ProgressTracker treats as finished; states not listed
                // here, such as 7 or negatives, cause no action.
                failTask(task, 7)
            }
        }
    }

    /**
     * Only the two known task types get a tracker; other types return without registering
     * anything.
     */
    fun registerTaskListener(task: ServerTask, listener: ProgressTracker.ProgressListener) {
        val taskType =
            if (task is BGRemoveServerTask) {
                ProgressTracker.TaskType.BgRemoveType
            } else if (task is LamaServerTask) {
                ProgressTracker.TaskType.LamaType
            } else {
                return
            }
        val tracker = ProgressTracker(listener, taskType)
        // The tracker is not running yet, so this only reports the state to onStateChange.
        tracker.updateState(task.taskState)
        progressTrackers[task.dirNonce] = tracker

        // Always true for a new tracker; resetting taskState to 0 overrides the state just set, so
        // the animation uses state-0 bounds until the next updateState.
        if (!tracker.running) {
            tracker.progress = 0
            tracker.taskState = 0
            tracker.running = true
            tracker.handler.post(tracker.progressTask)
        }
    }

    /**
     * Stops the tick loop and drops pending ticks before removing the entry, so no listener call
     * follows once this returns.
     */
    fun unregisterTaskListener(task: ServerTask) {
        progressTrackers[task.dirNonce]?.run {
            running = false
            handler.removeCallbacks(progressTask)
        }
        progressTrackers.remove(task.dirNonce)
    }

    /**
     * All three wrappers do exactly what failTask does.
     */
    fun setTaskState(data: ServerTask, state: Int) = failTask(data, state)
    fun updateTaskState(data: ServerTask, state: Int) = failTask(data, state)
    fun updateTaskStatus(data: ServerTask, state: Int) = failTask(data, state)

    /**
     * The state is written on the calling thread and the tracker is not touched here; only the
     * posted dispatcher runs on the main thread.
     */
    fun failTask(data: ServerTask, state: Int) {
        data.taskState = state
        ThreadUtil.postOnMain(RunnableTaskDispatcher(data, 0))
    }
}
