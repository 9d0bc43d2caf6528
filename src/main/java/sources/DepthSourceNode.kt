package sources

import app.render.graph.Completable
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph depth source; feeds depth blur and edit blur nodes (MultiCallback kinds 14, 16). */
abstract class DepthSourceNode : GraphNode<NodeOutput<*>> {
    abstract class Output : NodeOutput<Completable> {
        var depthTexture: Texture? = null
        var sourceTexture: Texture? = null
    }
}
