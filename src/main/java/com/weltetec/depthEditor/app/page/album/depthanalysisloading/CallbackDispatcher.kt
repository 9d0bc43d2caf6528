/*
 * A single Consumer in which kind selects one of four unrelated callbacks, and each branch casts
 * target, extra and the delivered value to the types it expects. Branch 0 either asks a depth
 * loader to add another server task or finishes the loader and applies its result. Branch 1 stores
 * a notice and releases a latch, branch 2 passes a task result to the main thread, and branch 3
 * posts a cancel request when a token is present. Any other kind does nothing.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import app.events.WxLoginManager
import android.text.TextUtils
import androidx.media3.exoplayer.FaceMeshUpdateRunnable
import app.context.AppInfo
import com.s.EncodeUtil
import com.weltetec.depthEditor.app.serviceManager.network.request.CancelTaskRequest
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType
import com.weltetec.depthEditor.app.page.renvovo.bean.NoticeInfo
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskResultResponse
import app.enhance.remote.EnhanceApiPaths
import app.enhance.remote.BelleDorManager2
import app.enhance.remote.ProCardInfoCallback
import network.ApiClient
import app.renvovo.EnhanceNoticeManager
import pool.Consumer
import util.MainThread
import util2.JsonUtils
import java.util.concurrent.CountDownLatch

class CallbackDispatcher(private val kind: Int, private val target: Any?, private val extra: Any?) : Consumer<Any?> {
    override fun accept(x: Any?) {
        when (kind) {
            0 -> {
                (target as DepthAnalysisLoader).run {
                    val addNewDepthServerTask = (extra as () -> Unit)
                    // A positive count, for example 2, calls the supplied task-adding function and
                    // returns without calling applyResult; a null or 0 count marks the task
                    // finished and then applies the result.
                    val count = x as Int?
                    if (count != null && count > 0) {
                        addNewDepthServerTask.invoke()
                        return@run
                    } else {
                        taskFinished = true
                    }

                    applyResult()
                }
            }
            1 -> {
                (target as EnhanceNoticeManager).run {
                    val latch = (extra as CountDownLatch)
                    // The field is set before countDown, so a thread released from the latch sees
                    // the new notice.
                    primaryNotice = x as NoticeInfo?
                    latch.countDown()
                }
            }
            2 -> {
                val manager = target as BelleDorManager2
                val list = extra as List<*>?
                val response = x as TaskResultResponse?
                MainThread.post(FaceMeshUpdateRunnable(manager, 3, response, list))
            }
            3 -> {
                val callback = (target as Consumer<Any?>)
                val task = (extra as BelleDor?)
                val token = (x as String?)

                // With a null or empty token, the callback receives null and no request is sent.
                if (TextUtils.isEmpty(token)) {
                    callback.accept(null)
                } else {
                    val request = CancelTaskRequest("", 0, "", 0)
                    request.uid = WxLoginManager.getUserUuid()
                    AppInfo.appContext
                    request.pf = 3
                    request.taskId = task!!.serverId
                    val body = EncodeUtil.encode(JsonUtils.toJson(request))
                    val encodedToken = EncodeUtil.encode(token)
                    // MAGIC_ENHANCE tasks use their own cancel path, and every other enhance type
                    // uses EnhanceApiPaths.CANCEL_PATH.
                    val path = if (task.enhanceType == BelleDorType.MAGIC_ENHANCE) {
                        "/rl/quick-enhance/cancel"
                    } else {
                        EnhanceApiPaths.CANCEL_PATH
                    }

                    ApiClient.Holder.INSTANCE.postWithToken(
                        path,
                        body,
                        encodedToken,
                        ProCardInfoCallback(callback, task)
                    )
                }
            }
        }
    }
}
