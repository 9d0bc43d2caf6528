package app.dispatch6

import album.TaskResultConsumer
import app.render.graph.GraphNode
import app.render.graph.TriggerRequest
import facefilter.FaceOverlayFilter
import pool.Consumer
import process.BaseProcessContext
import sydeza.BeautyRenderParams
import task.loader.DependencyTracker

/**
 * Runs the task selected by [kind] on [first], [second] and [third]. Kind 9 is a render graph's
 * update request (BaseProcessContext.requestUpdate), run on the graph's worker thread: the
 * trigger node and every node it depends on are processed, each once, for one tracker, then its end
 * (ready or failed) goes to the requester. Kind 7 is
 * the blush layer's updater (BeautyRenderParams). The tasks of the other kinds its callers post
 * are not known.
 */
class TaskRunnable3(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            9 -> {
                val context = first as BaseProcessContext
                val nodeId = second as String
                val request = third as TriggerRequest
                val tracker = DependencyTracker(context, request)
                // logTriggerEnd sits in finally, so a failing node still closes the request's log.
                try {
                    context.logRequest(request)
                    @Suppress("UNCHECKED_CAST")
                    context.visitNode(nodeId, TaskResultConsumer(4, context, tracker) as Consumer<GraphNode<*>>)
                } finally {
                    context.logTriggerEnd()
                }
                // The request ends with a terminal state (ready with the trigger node's result, or
                // the failure), which the requester's handler waits for.
                context.postResult(tracker.computeResult())
            }
            7 -> {
                val params = first as BeautyRenderParams
                val layer = second as FaceOverlayFilter
                // The blush layer is drawn along the face mesh (getMeshIndices' 203 vertices).
                layer.vertexBuffer = params.buildFaceLandmarkBuffer()
            }
            else -> throw UnsupportedOperationException("TaskRunnable3 kind $kind")
        }
    }
}
