package layer

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph layer node; wired by SwitchCallbacks kind 15. */
abstract class LayerNode : GraphNode<NodeOutput<*>> {
    var inputFrame: Texture? = null
}
