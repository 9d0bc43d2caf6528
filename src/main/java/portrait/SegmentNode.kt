package portrait

import app.render.graph.Completable
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph segmentation node; fed by an ImageSourceNode, its segmentation feeds a MaskRenderNode (MultiCallback). */
abstract class SegmentNode : GraphNode<NodeOutput<*>> {
    var image: Texture? = null

    abstract class Output : NodeOutput<Completable> {
        var segmentation: Segmentation? = null
    }

    /** A segmentation result; toMask gives its mask texture. */
    class Segmentation(private val mask: Texture?) {
        fun toMask(): Texture? = mask
    }
}
