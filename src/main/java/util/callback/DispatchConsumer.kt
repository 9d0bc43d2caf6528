package util.callback

import app.page.overlay.ThumbnailExporter
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditJumpData
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import pool.Consumer
import task.loader.LoadProgress
import util.MainThread

/**
 * Consumer shared by several callbacks; [__kind] selects which one runs.
 */
class DispatchConsumer(private val __kind: Int, private val target: Any?, private val extra: Any?) : Consumer<Any?> {

    /**
     * __kind 1 expects a ThumbnailExporter; any other kind (0 included) ElvoLiaEditJumpData. Mismatched types throw
     * ClassCastException.
     */
    override fun accept(value: Any?) {
        when (__kind) {
            1 -> { 
                val exporter = target as ThumbnailExporter
                val callback = extra as Runnable?
                val progress = value as LoadProgress
                // Non-terminal progress is ignored. The exporter stops running only when ready or
                // cancelled, but the callback runs on every terminal state.
                if (progress.isTerminal) {
                    if (progress.isReady) {
                        exporter.cancel()
                    } else if (progress.isCancelled) {
                        exporter.cancel()
                    }
                    callback?.run()
                }
            }
            else -> { 
                val data = target as ElvoLiaEditJumpData
                val callback = extra as (Boolean) -> Unit
                val progress = value as LoadProgress
                if (progress.isTerminal) {
                    if (progress.isReady) {
                        // Success is delivered later through the main thread queue; failure below
                        // is delivered at once.
                        MainThread.post(DeferredRunnable(callback, 6))
                    } else {
                        val imagePath = data.fileLocation.path
                        // The render holder below is shared state, so this runs on the main
                        // thread.
                        MainThread.check()
                        // Drop the render context still bound to this image
                        if (ElvoLiaRenderHolder.processContext != null &&
                            ElvoLiaRenderHolder.pendingTag == imagePath) {
                            // Only a context bound to this image's path is stopped; the tag is
                            // cleared first so nothing matches it afterwards.
                            ElvoLiaRenderHolder.pendingTag = ""
                            ElvoLiaRenderHolder.processContext!!.addRootNode()
                            ElvoLiaRenderHolder.processContext!!.stop()
                            ElvoLiaRenderHolder.processContext = null
                        }
                        callback.invoke(false)
                    }
                }
            }
        }
    }
}
