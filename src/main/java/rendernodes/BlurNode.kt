package rendernodes

import app.render.graph.Completable
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph blur node; its output texture feeds a ToneNode (MultiCallback kind 13). */
abstract class BlurNode : GraphNode<NodeOutput<*>> {
    abstract class Output : NodeOutput<Completable>, TextureOutput {
        var outputTexture: Texture? = null
        override fun getTexture(): Texture? = outputTexture
    }
}
