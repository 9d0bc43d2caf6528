/*
 * Listens to the result download. SUCCESS records the temp file as resultEncryptPath, unlocks the
 * task, sets state 8 and calls finishResult. FAIL or UNKNOWN fails it with -9; other states are
 * ignored.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import download2.DownloadHelper
import download2.DownloadState

class ResultDownloadListener(
    private val task: DepthServerTask,
    private val tempPath: String,
    private val depthMode: Boolean
) : DownloadHelper.ProgressListener {
    override fun onProgress(
        taskId: String,
        progress: Long,
        total: Long,
        state: DownloadState
    ) {
        if (state === DownloadState.SUCCESS) {
            task.resultEncryptPath = tempPath
            // With the task unlocked and in state 8, a later processTask skips the resume-only
            // path and reruns finishResult.
            task.locked = false
            DepthServerManager.advanceState(task, 8)
            DepthServerManager.finishResult(task, depthMode)
        } else if (state === DownloadState.FAIL || state === DownloadState.UNKNOWN) {
            DepthServerManager.failTask(task, -9)
        }
    }
}
