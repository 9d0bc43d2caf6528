/*
 * Runs one of two deferred actions chosen by caseId, with four untyped arguments cast inside each
 * branch. Case 4 updates a radial blur node's model, lens name and model id. Every other caseId
 * invalidates node output on a process context. An optional predicate gates this step, and an
 * optional runnable runs first. Then every node that forEachNode visits for the trigger node is
 * invalidated with one shared DependencyTracker, between logRequest and logTriggerEnd.
 */
package app.dispatch6

import android.util.Log
import android.util.Pair
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.CallbackDispatcher
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BitmapTask
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.OneClickPresetController
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import com.google.common.util.concurrent.MoreExecutors
import app.depth.ReLensAppProcessContext
import app.render.graph.TriggerRequest
import app.velvanix.node.RadialBlurNode
import app.preview2.CropResultPreviewNode
import process.BaseProcessContext
import task.loader.DependencyTracker
import pool.Supplier2
import java.util.ArrayList
import java.util.Arrays

class SwitchTask(val caseId: Int, val first: Any?, val second: Any?, val `third`: Any?, val fourth: Any?) : Runnable {
    
    override fun run() {
        when (caseId) {
            // Copies the model into the node's existing blurModel, sets lensName from third and
            // stores fourth as modelId.
            4 -> {
                val thisRef = first as RadialBlurNode
                val model = second as RadiusBlurModel
                val lensName = third as String
                val maskPath = fourth as String
                thisRef.blurModel.copyValueFrom(model)
                thisRef.lensName = lensName
                thisRef.modelId = maskPath
            }
            else -> {
                val context = first as BaseProcessContext
                val runnable = fourth as Runnable?
                val run = second as Supplier2<*>?
                val invalid = third as TriggerRequest
                val start = System.currentTimeMillis()
                // A null predicate means the step always proceeds; otherwise its result must be
                // Boolean true, and a non-Boolean result throws at the cast.
                if (run == null || run.get() as Boolean) {
                    // Both logged times are measured from just before the predicate, so the first
                    // covers the predicate and the second also includes the runnable.
                    Log.e("BaseProcessContext", "reqInvalidateNodeOutput: predicate: ${invalid.triggerNodeId}" + ",useTime: " + (System.currentTimeMillis() - start))
                    runnable?.run()
                    val nodeId = invalid.triggerNodeId
                    Log.e("BaseProcessContext", "reqInvalidateNodeOutput: andThenDo: ${nodeId}" + ",useTime: " + (System.currentTimeMillis() - start))

                    // One tracker is shared across all nodes visited for this request.
                    val tracker = DependencyTracker(context, invalid)
                    try {
                        context.logRequest(invalid)

                        context.forEachNode(nodeId) { node ->
                            context.runNodeInvalidateOutput(node, tracker)
                        }
                    } finally {
                        // logTriggerEnd sits in finally, so the end of the trigger is logged even
                        // if logRequest or a node invalidation throws.
                        context.logTriggerEnd()
                    }
                }
            }
        }
    }
}
