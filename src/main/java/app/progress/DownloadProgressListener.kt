/*
 * Passes download callbacks into the removal task state machine. A successful download records the
 * temp file as the task's encrypted result and moves the task to state 5; a failed download moves
 * it to -6.
 */
package app.progress

import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import download2.DownloadHelper
import download2.DownloadState

class DownloadProgressListener (private val task: ServerTask, private val tempPath: String) : DownloadHelper.ProgressListener {
    override fun onProgress(tag: String?, offset: Long, total: Long, state: DownloadState?) {
        if (state == DownloadState.SUCCESS) {
            task.resultEncryptPath = tempPath
            RemovalProcessor.updateTaskState(task, 5)
        } else if (state == DownloadState.FAIL || state == DownloadState.UNKNOWN) {
            // Any other state, including null, leaves the task unchanged.
            RemovalProcessor.updateTaskState(task, -6)
        }
    }
}
