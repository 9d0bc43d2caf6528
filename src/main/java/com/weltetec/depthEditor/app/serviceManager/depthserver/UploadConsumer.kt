/*
 * Handles the upload reply: a non-null String is the uploaded image URL, which moves the task to
 * state 3 and starts submitTask; null fails it with -5.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import pool.Consumer
import util2.FileUtils2

class UploadConsumer(
    private val task: DepthServerTask,
    private val depthMode: Boolean
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val imgUrl = t as String?
        if (imgUrl != null) {
            task.imgUrl = imgUrl
            // Once this file is deleted, uploadFile's existence check would fail, and state 3
            // makes any retry resume at submitTask instead.
            FileUtils2.deletePath(task.encryptPath!!)
            DepthServerManager.advanceState(task, 3)
            DepthServerManager.submitTask(task, depthMode)
            return
        }
        DepthServerManager.failTask(task, -5)
    }

}
