package rendernodes

import app.render.graph.Completable
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph mask node; its output feeds a BlendNode (MultiCallback kind 12). */
abstract class MaskNode : GraphNode<NodeOutput<*>> {
    abstract class Output : NodeOutput<Completable> {
        var maskTexture: Texture? = null
        var maskInfo: Any? = null
    }
}
