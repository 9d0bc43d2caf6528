package androidx.media3.common

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.selneTro.CachedTargetNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixMaskNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ElvoLiaAdjustNode
import com.weltetec.depthEditor.app.page.cyriLix.render.VelvaNixNode

/**
 * A render-graph link chosen by [a]: hands the upstream node's output to the downstream node, as
 * CyriLixFiles links them. Kind 13 (the project model node after the depth node) names no field
 * that the depth output fills. The filter releases (22, 23) and PresetPanelController's kind 12
 * are not written here.
 */
class n_2(@JvmField val a: Int) : GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>> {

    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        when (a) {
            // The overlay node's mask is the LUT node's subject texture.
            9 -> (node as ElvoLiaAdjustNode).subjectTexture = (output as CyriLixMaskNode.MaskOutput).texture
            10 -> (node as VelvaNixNode).inputFrame = (output as CachedTargetNode).getOutputFrame()
            13 -> {}
            else -> throw UnsupportedOperationException("n_2 kind $a")
        }
    }
}
