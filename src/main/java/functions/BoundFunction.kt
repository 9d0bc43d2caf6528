package functions

import app.render.graph.GraphNode
import pool.Consumer

/**
 * The step a render graph's release request (BaseProcessContext.enqueueTrigger) applies to the
 * disabled trigger node [nodeId] and each node depending on it; kind 15 releases the node, its
 * output and its resources.
 */
class BoundFunction(val nodeId: String, val kind: Int) : Consumer<GraphNode<*>> {
    override fun accept(node: GraphNode<*>) {
        when (kind) {
            15 -> node.release()
        }
    }
}
