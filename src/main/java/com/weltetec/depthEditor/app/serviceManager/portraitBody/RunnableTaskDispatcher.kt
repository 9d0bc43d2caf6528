/*
 * Runs one action chosen by kind and casts payload to the type that kind expects. A mismatched
 * payload throws ClassCastException.
 */
package com.weltetec.depthEditor.app.serviceManager.portraitBody

import app.context.ThreadUtil
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import com.weltetec.frame.res.art.PhotoFrameConfigCache
import egl.EglCore

class RunnableTaskDispatcher(
    private val payload: Any,
    private val kind: Int,
) : Runnable {

    override fun run() {
        // Any kind other than 0, 1 or 2 wraps payload in a RuntimeException and throws it, so
        // payload must then be a Throwable.
        when (kind) {
            0 -> {
                val task = payload as ServerTask
                ThreadUtil.checkThread()
                PortraitTaskManager.handleTaskState(task)
            }
            1 -> (payload as PhotoFrameConfigCache).loaded = true
            2 -> (payload as EglCore).release()
            else -> throw RuntimeException(payload as Throwable)
        }
    }
}
