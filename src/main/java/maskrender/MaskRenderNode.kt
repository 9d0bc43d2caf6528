package maskrender

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph node drawing a mask; wired by MultiCallback kind 11. */
abstract class MaskRenderNode : GraphNode<NodeOutput<*>> {
    var mask: Texture? = null
}
