package rendernodes

import app.render.graph.Completable
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph tone node; fed by a BlurNode, its output feeds a ComposeNode (MultiCallback kinds 13, 15). */
abstract class ToneNode : GraphNode<NodeOutput<*>> {
    var inputTexture: Texture? = null

    abstract class Output : NodeOutput<Completable>, TextureOutput {
        var outputTexture: Texture? = null
        override fun getTexture(): Texture? = outputTexture
    }
}
