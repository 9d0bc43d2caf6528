package rendernodes

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph compose node; wired by MultiCallback kind 15. */
abstract class ComposeNode : GraphNode<NodeOutput<*>> {
    var inputTexture: Texture? = null
}
