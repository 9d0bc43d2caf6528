package androidx.media3.common

import app.filter5.EdgeFilter
import app.filter5.IntensityFilter2
import app.function.ValueConsumer
import app.gl.filter2.GlowFilter
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.selneTro.CachedTargetNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixMaskNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ElvoLiaAdjustNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaBeautyNode

/**
 * A render-graph link chosen by [a]: hands the upstream node's frame to the downstream node, as
 * CyriLixFiles and ElvoLiaRenderHolder link them. As a consumer it releases the filter the renderers hand it (18, 19,
 * 6); kind 5 (the acne smooth filter) names a field that holds no type, so it is not written.
 */
class FrameLinkReleaser(@JvmField val a: Int) : ValueConsumer<Any?>, GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>> {

    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        val frame = (output as CachedTargetNode).getOutputFrame()
        when (a) {
            7 -> (node as ElvoLiaAdjustNode).inputFrame = frame
            8 -> (node as CyriLixMaskNode).sourceImage = frame
            10 -> (node as ElvoLiaBeautyNode).inputFrame = frame
            else -> throw UnsupportedOperationException("FrameLinkReleaser kind $a")
        }
    }

    override fun accept(value: Any?) {
        when (a) {
            19 -> (value as EdgeFilter).release()
            18 -> (value as IntensityFilter2).release()
            5 -> (value as app.shader2.BlendShaderFilter).release()
            6 -> {
                val filter = value as GlowFilter
                filter.pipelineHelper.release()
                filter.passHolder.release()
            }
            else -> throw UnsupportedOperationException("FrameLinkReleaser kind $a")
        }
    }
}
