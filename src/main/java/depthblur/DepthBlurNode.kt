package depthblur

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph depth blur node; wired by MultiCallback kind 14. */
abstract class DepthBlurNode : GraphNode<NodeOutput<*>> {
    var depthTexture: Texture? = null
}
