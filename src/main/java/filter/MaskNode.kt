package filter

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph node masking its input texture; wired by SwitchCallbacks kind 13. */
abstract class MaskNode : GraphNode<NodeOutput<*>> {
    var inputTexture: Texture? = null
}
