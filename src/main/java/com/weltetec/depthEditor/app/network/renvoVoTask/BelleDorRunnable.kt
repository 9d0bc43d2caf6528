package com.weltetec.depthEditor.app.network.renvoVoTask

import app.dalnoza.DalnoZaUtils
import app.enhance.remote.BelleDorManager2
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor

/**
 * Posted on the main thread when an enhanced file's download ends (DownloadCallback). A failed
 * copy fails the task as a failed upload does (-4 offline, else -1); a copied file becomes the
 * task's downloadFile and the task goes on to the finish states (8, then dispatchTask).
 */
class BelleDorRunnable(
    private val manager: BelleDorManager2,
    private val copySuc: Boolean,
    private val task: BelleDor,
    private val savePath: String
) : Runnable {
    override fun run() {
        task.downloading = false
        if (!copySuc) {
            manager.setError(task, if (DalnoZaUtils.isNetworkConnected()) -1 else -4, false)
            return
        }
        task.downloadFile = savePath
        task.downloadProgress = 1.0f
        manager.setProcessState(task, 8, true)
        task.setLocked(false)
        manager.dispatchTask(task)
    }
}
