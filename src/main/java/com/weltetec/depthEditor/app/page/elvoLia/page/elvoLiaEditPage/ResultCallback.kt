/*
 * Consumer that turns an outcome into a Boolean callback. Mode 0 reads export LoadProgress and, at
 * a terminal state, posts a TaskRunnable with the exported path when the file exists; otherwise it
 * reports false. Other modes forward the value as a Boolean.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import app.camera.callback.TaskRunnable
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ExportNode
import task.loader.LoadProgress
import pool.Consumer
import app.surface.SurfaceRenderer
import util.MainThread

class ResultCallback<T>(private val mode: Int, val callback: (Boolean) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        when (mode) {
            0 -> {
                val progress = value as LoadProgress
                // Non-terminal progress is ignored, so the callback runs only on terminal updates.
                if (progress.isTerminal) {
                    if (progress.isReady()) {
                        val exportTask = progress.getResult(
                            ExportNode.ExportNodeOutput.ExportTask::class.java,
                        )
                        // Success needs a result, a non-null path and an existing file; any miss
                        // reports false directly rather than through MainThread.
                        if (exportTask != null && exportTask.path != null && SurfaceRenderer.fileExists(
                                exportTask.path
                            )
                        ) {
                            MainThread.postTask(TaskRunnable(
                                20,
                                exportTask.path,
                                callback
                            ))
                        } else {
                            callback.invoke(false)
                        }
                    } else {
                        callback.invoke(false)
                    }
                }
            }
            else -> callback.invoke(value as Boolean)
        }
    }
}
