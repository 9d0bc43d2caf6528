package androidx.media3.common

import app.func.Mapper
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.selneTro.CachedTargetNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ExportNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaDepthNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFirstLevelPreviewNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ImportImageNode

/**
 * A render-graph link chosen by [a]: hands the upstream node's output to the downstream node, as
 * CyriLixFiles and ElvoLiaRenderHolder link them. Kind 6 (the frame list mapper in
 * ConsumerDispatcher) is not written here.
 */
class NodeLinkMapper(@JvmField val a: Int) : GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>>, Mapper<Int?, String> {

    /** 4: the month wheel's label, the month plus one, as MonthSelectCallback centres it. */
    override fun apply(value: Int?): String = when (a) {
        4 -> (value!! + 1).toString()
        else -> throw UnsupportedOperationException("NodeLinkMapper kind $a")
    }

    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        when (a) {
            // The crop node's frame is the one the export node saves.
            5 -> (node as ExportNode).exportBitmapTexture = (output as CachedTargetNode).getOutputFrame()
            8 -> {
                val state = output as ImportImageNode.ImportImageState
                val depthNode = node as ElvoLiaDepthNode
                depthNode.sourceBitmap = state.bitmap
                depthNode.prjFileId = state.projectId
            }
            9 -> (node as ElvoLiaFirstLevelPreviewNode).frameInput = (output as ImportImageNode.ImportImageState).processor
            else -> throw UnsupportedOperationException("NodeLinkMapper kind $a")
        }
    }
}
