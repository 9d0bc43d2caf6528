package sources

import app.render.graph.Completable
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph image source; feeds portrait and segmentation nodes (MultiCallback). */
abstract class ImageSourceNode : GraphNode<NodeOutput<*>> {
    abstract class Output : NodeOutput<Completable> {
        var image: Texture? = null
    }
}
