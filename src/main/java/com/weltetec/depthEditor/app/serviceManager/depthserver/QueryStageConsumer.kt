/*
 * Handles each stage-poll reply by copying serverState and pos onto the task and mapping
 * serverState to processState. 0 maps to 4, 1 to 5, and -1 to 6, which also starts queryResult.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.app.serviceManager.network.response.QueryStageResponse
import pool.Consumer

class QueryStageConsumer(
    private val task: DepthServerTask,
    private val depthMode: Boolean
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        val response = o as QueryStageResponse?
        if (response != null) {
            task.serverState = response.state
            task.pos = response.pos
            // Other serverState values leave processState unchanged, so a task in 4 or 5 keeps
            // being polled.
            if (task.serverState == 0) {
                DepthServerManager.advanceState(task, 4)
            } else if (task.serverState == 1) {
                DepthServerManager.advanceState(task, 5)
            } else if (task.serverState == -1) {
                DepthServerManager.advanceState(task, 6)
                DepthServerManager.queryResult(task, depthMode)
            }
        } else {
            // A nonzero errorCode makes the poll timer drop the task on its next tick.
            DepthServerManager.failTask(task, -7)
        }
    }
}
