package app.dispatch6

import app.filter5.SoftLightFilter
import app.func.Mapper
import app.function.ValueConsumer
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.selneTro.CachedTargetNode
import app.watermark.FrameLogoMenu
import com.weltetec.depthEditor.app.page.cyriLix.render.CropNode
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorListItemUIModel
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaDepthNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFocusAndLensRenderNode

/**
 * One handler for several callback shapes, chosen by [kind]: a graph link (11, 13) hands the
 * upstream output to the downstream node, a list mapper (10, 12) copies each item for the second
 * buffer, a release consumer (9) frees a filter. The countdown tick listeners (6, 8) and the teeth
 * filter's release (22, EffectState holds nothing to release) have no job shown by their callers.
 */
class TypeSwitchHandler<T>(val kind: Int) :
    ValueConsumer<T>,
    Mapper<T, T>,
    GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>>,
    pool.Consumer<T> {

    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        when (kind) {
            11 -> (node as CropNode).inputTexture = (output as CachedTargetNode).getOutputFrame()
            13 -> (node as ElvoLiaFocusAndLensRenderNode).maskFrame = (output as ElvoLiaDepthNode.DepthNodeState).depthMap
            else -> throw UnsupportedOperationException("TypeSwitchHandler kind $kind")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: T): T = when (kind) {
        10 -> (input as FrameLogoMenu.LogoItem).let { item ->
            FrameLogoMenu.LogoItem(item.type, item.location).also { it.copyValueFromAnoUtilItem(item) }
        }
        12 -> ColorListItemUIModel(input as ColorListItemUIModel)
        else -> throw UnsupportedOperationException("TypeSwitchHandler kind $kind")
    } as T

    override fun accept(value: T) {
        when (kind) {
            9 -> (value as SoftLightFilter).release()
            6, 8, 22 -> {}
            else -> throw UnsupportedOperationException("TypeSwitchHandler kind $kind")
        }
    }
}
