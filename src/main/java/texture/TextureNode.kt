package texture

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph node holding one texture; wired by SwitchCallbacks kind 12. */
abstract class TextureNode : GraphNode<NodeOutput<*>> {
    var texture: Texture? = null
}
