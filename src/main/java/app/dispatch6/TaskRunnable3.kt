package app.dispatch6

import album.TaskResultConsumer
import app.render.graph.GraphNode
import app.render.graph.TriggerRequest
import pool.Consumer
import process.BaseProcessContext
import task.loader.DependencyTracker

/**
 * Runs the task selected by [kind] on [first], [second] and [third]. Kind 9 is a render graph's
 * update request (BaseProcessContext.requestUpdate), run on the graph's worker thread: the
 * trigger node and every node it depends on are processed, each once, for one tracker. The tasks
 * of the other kinds its callers post are not known.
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
            }
            else -> throw UnsupportedOperationException("TaskRunnable3 kind $kind")
        }
    }
}
