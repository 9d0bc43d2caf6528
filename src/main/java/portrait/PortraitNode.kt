package portrait

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph portrait node; wired by MultiCallback kind 10. */
abstract class PortraitNode : GraphNode<NodeOutput<*>> {
    var image: Texture? = null
}
