/*
 * Handles the result-query reply: the task's entry in results gives the download URL, which moves
 * the task to state 7 and starts downloadResult.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.app.serviceManager.network.response.QueryResultResponse
import pool.Consumer

class QueryResultConsumer(
    private val task: DepthServerTask,
    private val depthMode: Boolean
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        val response = o as QueryResultResponse?
        if (response != null) {
            // Only an entry under this task's id with resultCode 100 counts as ready.
            if (response.results[task.taskId] != null && response.results[task.taskId]!!.resultCode == 100) {
                task.downloadUrl = response.results[task.taskId]!!.data
                DepthServerManager.advanceState(task, 7)
                DepthServerManager.downloadResult(task, depthMode)
                return
            }
            // A reply with no ready entry resets the state to 0 and then fails with -8. A null
            // reply also fails with -8 but leaves the state at 6.
            DepthServerManager.advanceState(task, 0)
        }
        DepthServerManager.failTask(task, -8)
    }
}
