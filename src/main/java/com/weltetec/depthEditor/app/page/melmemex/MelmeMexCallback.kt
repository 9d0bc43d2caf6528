/*
 * Handles one enhance-server reply by kind, with first and second holding the objects that kind
 * needs. Kind 1 turns a token into a result query for its tasks. Kind 2 stores the notice config
 * and releases a waiting thread. Every other kind passes a submission reply and its task to
 * MultiTaskRunnable through MainThread.runAsync.
 */
package com.weltetec.depthEditor.app.page.melmemex

import android.text.TextUtils
import app.enhance.remote.AigcTaskResultCallback
import app.enhance.remote.BelleDorManager2
import app.enhance.remote.EnhanceApiPaths
import app.renvovo.EnhanceNoticeManager
import app.task.MultiTaskRunnable
import util.MainThread
import com.s.EncodeUtil
import com.weltetec.depthEditor.app.page.renvovo.bean.ApiContentConfig
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.bean.ImageSubmitTaskResponse
import com.weltetec.depthEditor.app.page.renvovo.bean.ImageTaskResultRequest
import network.ApiClient
import util2.JsonUtils
import java.util.concurrent.CountDownLatch

/**
 * Replies of the enhance server's requests, by kind: 1 the token for the magic-enhance tasks'
 * result query, 2 the notice board's content config, 3 a submitted task's answer.
 */
class MelmeMexCallback(@JvmField val type: Int, @JvmField val first: Any?, @JvmField val second: Any?) : pool.Consumer<Any?> {

    /**
     * Kind 1's form: first is the result consumer, and second is the task list.
     */
    constructor(consumer: pool.Consumer<*>, tasks: List<*>) : this(1, consumer, tasks)

    override fun accept(data: Any?) {
        when (type) {
            1 -> {
                val consumer = first as pool.Consumer<Any?>
                val tasks = second as List<*>
                val domain = data as String?
                if (TextUtils.isEmpty(domain)) {
                    consumer.accept(null)
                    return
                }
                val request = ImageTaskResultRequest()
                // Example: tasks with server ids a and b give taskIds "a,b".
                request.taskIds = tasks.joinToString(",") { (it as BelleDor).serverId }
                ApiClient.SingletonHolder.INSTANCE.postWithToken(
                    EnhanceApiPaths.RESULT_PATH,
                    EncodeUtil.encode(JsonUtils.toJson(request)),
                    EncodeUtil.encode(domain),
                    AigcTaskResultCallback(consumer, tasks)
                )
            }

            2 -> {
                val manager = first as EnhanceNoticeManager
                val latch = second as CountDownLatch
                // The config is stored before countDown, so the thread waiting on the latch can
                // read it once released; a null reply stores null and still releases it.
                manager.contentConfig = data as ApiContentConfig?
                latch.countDown()
            }

            else -> {
                val manager = first as BelleDorManager2
                val task = second as BelleDor
                MainThread.runAsync(MultiTaskRunnable(manager, 4, data as ImageSubmitTaskResponse?, task))
            }
        }
    }
}
