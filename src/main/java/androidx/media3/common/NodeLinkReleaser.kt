package androidx.media3.common

import app.func.Mapper
import app.function.ValueConsumer
import app.filter5.FilterPipeline
import app.gl.filter2.TeethWhitenFilter
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.selneTro.CachedTargetNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixPreviewNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaMaskNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ImportImageNode
import ui.dateselector.NumberItem

/**
 * A render-graph link chosen by [a]: hands the upstream node's output to the downstream node, as
 * CyriLixFiles and ElvoLiaRenderHolder link them; as a consumer it releases the filter the
 * renderers hand it (16: the eye bag pipeline, 4: the teeth filter).
 */
class NodeLinkReleaser(@JvmField val a: Int) : ValueConsumer<Any?>, GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>>, Mapper<Any, Any> {

    /** 5: the date wheel's item copy, as DateState sets it on an empty wheel. */
    override fun apply(value: Any): Any = when (a) {
        5 -> NumberItem(value as NumberItem)
        else -> throw UnsupportedOperationException("NodeLinkReleaser kind $a")
    }

    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        when (a) {
            6 -> (node as CyriLixPreviewNode).inputFrame = (output as CachedTargetNode).getOutputFrame()
            7 -> {
                val state = output as ImportImageNode.ImportImageState
                val maskNode = node as ElvoLiaMaskNode
                maskNode.sourceBitmap = state.bitmap
                maskNode.cacheKey = state.projectId
            }
            else -> throw UnsupportedOperationException("NodeLinkReleaser kind $a")
        }
    }

    override fun accept(value: Any?) {
        when (a) {
            16 -> {
                val pipeline = value as FilterPipeline
                pipeline.leftFilter.release()
                pipeline.rightFilter.release()
                pipeline.filter?.release()
            }
            4 -> (value as TeethWhitenFilter).blender.release()
            else -> throw UnsupportedOperationException("NodeLinkReleaser kind $a")
        }
    }
}
