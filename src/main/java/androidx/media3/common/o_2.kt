package androidx.media3.common

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.selneTro.CachedTargetNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixMaskNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ElvoLiaAdjustNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaBeautyNode

/**
 * A render-graph link chosen by [a]: hands the upstream node's frame to the downstream node, as
 * CyriLixFiles and ElvoLiaRenderHolder link them. The filter releases (18, 19) are not written
 * here.
 */
class o_2(@JvmField val a: Int) : GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>> {

    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        val frame = (output as CachedTargetNode).getOutputFrame()
        when (a) {
            7 -> (node as ElvoLiaAdjustNode).inputFrame = frame
            8 -> (node as CyriLixMaskNode).sourceImage = frame
            10 -> (node as ElvoLiaBeautyNode).inputFrame = frame
            else -> throw UnsupportedOperationException("o_2 kind $a")
        }
    }
}
