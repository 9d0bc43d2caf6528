/*
 * Consumer that handles one of two asynchronous results, chosen by kind. With kind 1 it stores a
 * content config on the notice manager and counts down a latch. Otherwise it checks a polled
 * response for one server task, cancelling the polling timer and reporting to PortraitTaskManager
 * once the result is final, or leaving the timer running.
 */
package app.blur.settings

import android.util.Log
import app.renvovo.EnhanceNoticeManager
import com.weltetec.depthEditor.app.page.renvovo.bean.ApiContentConfig
import com.weltetec.depthEditor.app.serviceManager.network.response.LamaTaskClientResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.LamaTaskResponse
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import pool.Consumer
import java.util.Timer
import java.util.concurrent.CountDownLatch

/**
 * kind picks the concrete types of payload, extra and arg. 1 has its own branch and any
 * other value is the server-task branch. A mismatched type throws ClassCastException.
 */
class ResultCallback(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
) : Consumer<Any?> {

    override fun accept(arg: Any?) {
        when (kind) {
            1 -> {
                val enhanceNoticeManager = payload as EnhanceNoticeManager
                val countDownLatch = extra as CountDownLatch
                // A null config is stored as is, and the latch is counted down either way, so a
                // waiting thread is released even without a config.
                val apiContentConfig = arg as ApiContentConfig?
                enhanceNoticeManager.contentConfig = apiContentConfig
                countDownLatch.countDown()
                return
            }
            else -> {
                val serverTask = payload as ServerTask
                val timer = extra as Timer
                val lamaTaskResponse = arg as LamaTaskResponse?
                if (serverTask.isCancel) {
                    return
                }
                if (lamaTaskResponse == null) {
                    Log.e("PortraitBodyProcessor", "run: lama queryResultResponse==null")
                    timer.cancel()
                    PortraitTaskManager.failTask(serverTask, -5)
                    return
                } else if (lamaTaskResponse.results.isEmpty()) {
                    return
                } else {
                    val lamaTaskClientResponse =
                        lamaTaskResponse.results[serverTask.taskId] ?: return
                    Log.e("PortraitBodyProcessor", "launchResultAskLooper: lama  $lamaTaskClientResponse")
                    // Code 100 with data records the URL, stops the timer and reports 4. Code 100
                    // without data, and any code other than -112, stops the timer and reports -5.
                    // Code -112 returns with the timer still running.
                    if (lamaTaskClientResponse.resultCode == 100 && lamaTaskClientResponse.data != null) {
                        serverTask.downloadUrl = lamaTaskClientResponse.data
                        timer.cancel()
                        PortraitTaskManager.failTask(serverTask, 4)
                        return
                    } else if (lamaTaskClientResponse.resultCode != -112) {
                        timer.cancel()
                        PortraitTaskManager.failTask(serverTask, -5)
                        return
                    } else {
                        return
                    }
                }
            }
        }
    }
}
