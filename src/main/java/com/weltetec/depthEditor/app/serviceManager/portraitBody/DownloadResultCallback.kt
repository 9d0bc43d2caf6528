/*
 * Listens to a download and hands the task back to PortraitTaskManager when it ends. It passes
 * code 5 on success and -6 on failure or an unknown state.
 */
package com.weltetec.depthEditor.app.serviceManager.portraitBody

import android.util.Log
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import download2.DownloadHelper
import download2.DownloadState
import kotlin.jvm.internal.Ref

class DownloadResultCallback(
    private val task: ServerTask,
    private val tempPath: Ref.ObjectRef<String>
) : DownloadHelper.ProgressListener {

    override fun onProgress(
        url: String?,
        downLoadSize: Long,
        totalSize: Long,
        state: DownloadState?
    ) {
        // Other states are ignored, including null.
        when (state) {
            // tempPath.element is read only when the download succeeds, so whatever the holder
            // contains at that moment is what gets recorded.
            DownloadState.SUCCESS -> {
                // 将路径记录到 ServerTask
                task.resultEncryptPath = tempPath.element
                Log.e("PortraitBodyProcessor", "downloadResult:" + tempPath.element)
                PortraitTaskManager.failTask(task, 5)
            }

            DownloadState.FAIL, DownloadState.UNKNOWN -> {
                PortraitTaskManager.failTask(
                    task,
                    -6
                )
            }

            else -> {
            }
        }
    }
}
