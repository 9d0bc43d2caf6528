package filter

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph node blending its input frame; wired by SwitchCallbacks kind 11. */
abstract class BlendNode : GraphNode<NodeOutput<*>> {
    var inputFrame: Texture? = null
}
