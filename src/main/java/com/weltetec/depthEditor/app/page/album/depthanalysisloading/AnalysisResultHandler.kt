/*
 * Handles load-progress events: non-terminal events are ignored, a ready event submits the
 * project's depth bitmap path to the original-image node and then queues a DepthTaskRunnable on
 * the serial runner with the loader, project and callback, and any other terminal event only shows
 * a long toast.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import androidx.media3.exoplayer.DepthTaskRunnable
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.App
import app.depth.ReLensAppProcessContext
import task.loader.LoadProgress
import pool.Consumer
import app.toast.ToastUtils

class AnalysisResultHandler(
    private val loader: DepthAnalysisLoader,
    private val projectFile: PrjFileModel,
    private val pCtx: ReLensAppProcessContext,
    private val onDone: Runnable?
) : Consumer<Any?> {

    override fun accept(x: Any?) {

        // A null argument, or one that is not a LoadProgress, makes this cast throw.
        val ev = (x as LoadProgress)
        when {
            !ev.isTerminal -> {
                // do nothing
            }
            ev.isReady -> {
                pCtx.origImageNode.submitSubjectPath(projectFile.depthBitmapPath)
                pCtx.runSerially(DepthTaskRunnable(2, loader, pCtx, projectFile, onDone))
            }
            else -> {
                ToastUtils.showLong(App.context.getString(R.string.verycapture_string_735))
            }
        }
    }
}
