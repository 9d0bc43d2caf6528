package magnifier

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph magnifier node; wired by SwitchCallbacks kind 17. */
abstract class MagnifierNode : GraphNode<NodeOutput<*>> {
    var magnifierSource: Texture? = null
}
