package filter

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph node adjusting its input frame; wired by SwitchCallbacks kind 14. */
abstract class AdjustNode : GraphNode<NodeOutput<*>> {
    var inputFrame: Texture? = null
}
