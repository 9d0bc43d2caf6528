/*
 * Consumes load progress updates and acts only once a load reaches a terminal state, ignoring the
 * rest. Kind 0 cancels the thumbnail exporter on a ready or cancelled result, then runs the
 * optional callback. Other kinds take a project model holder from a ready result and post a
 * PrjLoadTask to the main thread. When no model is found, or the load did not end ready, they post
 * a fallback task that carries the function instead.
 */
package app.page.overlay

import util.MainThread
import app.toast.ToastUtils
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.CallbackTask
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.PrjLoadTask
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaPrjModelNode
import pool.Consumer
import task.loader.LoadProgress

/**
 * kind decides what target and callback hold. Kind 0 expects an Exporter and an optional Runnable.
 * Any other value expects an ElvoLiaProcessContext and a function.
 */
class ResultHandler(
    val kind: Int,
    val target: Any?,
    val callback: Any?
) : Consumer<LoadProgress?> {
    override fun accept(loadProgress: LoadProgress?) {
        when (kind) {
            0 -> {
                val exporter = target as ThumbnailExporter
                val onDone = callback as Runnable?
                if (loadProgress!!.isTerminal) {
                    if (loadProgress.isReady) {
                        exporter.cancel()
                    } else if (loadProgress.isCancelled) {
                        exporter.cancel()
                    }
                    // Runs after either branch and also for a terminal state that is neither ready
                    // nor cancelled.
                    if (onDone != null) onDone.run()
                }
            }
            else -> {
                val taskContext = target as ElvoLiaRenderHolder.ElvoLiaProcessContext
                val function = callback as (Any?) -> Unit
                if (loadProgress!!.isTerminal) {
                    if (loadProgress.isReady) {
                        val holder = loadProgress.getResult(
                            ElvoLiaPrjModelNode.ElvoLiaPrjModelState.PrjModelHolder::class.java
                        )
                        val prjModel = holder?.projectModel
                        if (prjModel != null) {
                            MainThread.post(PrjLoadTask(prjModel, taskContext, function))
                            // Returning skips the SelneTroTaskRunnable post below, so each
                            // terminal update posts exactly one task.
                            return
                        }
                        MainThread.postTask(SelneTroTaskRunnable(function, 22))
                    } else {
                        // Reached for every terminal state other than ready, cancellation
                        // included.
                        MainThread.postTask(CallbackTask(0, function))
                    }
                }
            }
        }
    }
}
