/*
 * Handles the depth submit reply: a SubmitResponse stores taskId and queue position, then moves
 * the task to state 4 and into stage polling; a null reply fails it with -6.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.app.serviceManager.network.response.SubmitResponse
import pool.Consumer

class DepthSubmitConsumer(
    private val task: DepthServerTask,
    private val depthMode: Boolean
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        val response = o as SubmitResponse?
        if (response != null) {
            task.taskId = response.taskId
            task.pos = response.pos
            DepthServerManager.advanceState(task, 4)
            // taskId must already be set, or pollStage fails with -3; state 4 must be set first,
            // or the next timer tick drops the entry.
            DepthServerManager.pollStage(task, depthMode)
            return
        }
        DepthServerManager.failTask(task, -6)
    }
}
