package androidx.media3.common

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.selneTro.CachedTargetNode
import com.weltetec.depthEditor.app.page.cyriLix.render.PerspectiveRenderNode

/**
 * A render-graph link chosen by [a]: kind 6 hands the CyriLix adjust node's frame to the
 * perspective node, as CyriLixFiles links them. Kinds 5, 7 (list updaters) and 8 (the splash
 * page's activity listener) are not written here.
 */
class PerspectiveFrameLink(@JvmField val a: Int) : GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>> {

    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        when (a) {
            6 -> (node as PerspectiveRenderNode).inputFrame = (output as CachedTargetNode).getOutputFrame()
            else -> throw UnsupportedOperationException("PerspectiveFrameLink kind $a")
        }
    }
}
