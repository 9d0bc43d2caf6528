package filter

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph node composing its input frame; wired by SwitchCallbacks kind 16. */
abstract class ComposeNode : GraphNode<NodeOutput<*>> {
    var inputFrame: Texture? = null
}
