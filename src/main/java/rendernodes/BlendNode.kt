package rendernodes

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph blend node; takes mask texture and info together from a MaskNode (MultiCallback kind 12). */
abstract class BlendNode : GraphNode<NodeOutput<*>> {
    var maskTexture: Texture? = null
    var maskInfo: Any? = null
}
