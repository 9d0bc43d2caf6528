package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import pool.Consumer

/**
 * The channel check of a depth or background-removal server task: a closed channel fails the
 * task with -1, as the portrait tasks' channel check does; otherwise the task goes on to the
 * upload (state 2).
 */
class SelneTroStateConsumer(
    private val task: DepthServerTask,
    private val depthMode: Boolean
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        if (t == java.lang.Boolean.FALSE) {
            DepthServerManager.failTask(task, -1)
            return
        }
        DepthServerManager.advanceState(task, 2)
        DepthServerManager.uploadFile(task, depthMode)
    }
}
