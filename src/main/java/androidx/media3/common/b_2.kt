package androidx.media3.common

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.selneTro.CachedTargetNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixPreviewNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaMaskNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ImportImageNode

/**
 * A render-graph link chosen by [a]: hands the upstream node's output to the downstream node, as
 * CyriLixFiles and ElvoLiaRenderHolder link them. Kind 16 (BeautyRenderer's eye bag filter
 * release) is not written here.
 */
class b_2(@JvmField val a: Int) : GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>> {

    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        when (a) {
            6 -> (node as CyriLixPreviewNode).inputFrame = (output as CachedTargetNode).getOutputFrame()
            7 -> {
                val state = output as ImportImageNode.ImportImageState
                val maskNode = node as ElvoLiaMaskNode
                maskNode.sourceBitmap = state.bitmap
                maskNode.cacheKey = state.projectId
            }
            else -> throw UnsupportedOperationException("b_2 kind $a")
        }
    }
}
