package editblur

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph edit blur node; wired by MultiCallback kind 16. */
abstract class EditBlurNode : GraphNode<NodeOutput<*>> {
    var sourceTexture: Texture? = null
}
