package app.dispatch6

import app.filter5.EffectPipeline
import app.filter5.WhiteBalanceFilter
import app.func.Mapper
import app.function.ValueConsumer
import app.gl.filter2.EyeFilterProgram
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import com.weltetec.depthEditor.app.page.cyriLix.render.ElvoLiaAdjustNode
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.page.cyriLix.render.AdjustNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaPrjModelNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ImportImageNode

/**
 * One handler for several callback shapes, chosen by [kind]: a graph link (5, 8) hands the
 * upstream output to the downstream node, a list mapper (6) copies each lens item for the second
 * buffer, a release consumer (3, 15, 16) frees a filter. The overlay cache's string cache (7) and
 * LineEffect's callback (19) have no job shown by their callers.
 */
class CallbackDispatcher2<T>(val kind: Int) :
    ValueConsumer<T>,
    Mapper<T, T>,
    GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>> {

    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        when (kind) {
            5 -> (node as AdjustNode).inputFrame = (output as ElvoLiaAdjustNode.ElvoLiaPool).getOutputFrame()
            8 -> {
                val state = output as ImportImageNode.ImportImageState
                val prjModelNode = node as ElvoLiaPrjModelNode
                prjModelNode.sourceBitmap = state.bitmap
                prjModelNode.imageBuffer = state.processor
                // As for the enhanced image's location, the node gets a copy; null stays null.
                prjModelNode.fileLocation = state.fileLocation?.copy()
            }
            else -> throw UnsupportedOperationException("CallbackDispatcher2 kind $kind")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: T): T = when (kind) {
        6 -> LensListItemInfo(input as LensListItemInfo)
        else -> throw UnsupportedOperationException("CallbackDispatcher2 kind $kind")
    } as T

    override fun accept(value: T) {
        when (kind) {
            3 -> (value as EyeFilterProgram).release()
            15 -> (value as WhiteBalanceFilter).release()
            16 -> {
                val pipeline = value as EffectPipeline
                pipeline.matrix.release()
                pipeline.intensityFilter.release()
                pipeline.blender.release()
            }
            7, 19 -> {}
            else -> throw UnsupportedOperationException("CallbackDispatcher2 kind $kind")
        }
    }
}
