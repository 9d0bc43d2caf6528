package frame

import app.render.graph.Completable
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph frame node; its output feeds blend, mask and layer nodes (SwitchCallbacks kinds 11, 13, 15). */
abstract class FrameNode : GraphNode<NodeOutput<*>> {
    abstract class Output : NodeOutput<Completable> {
        var outputTexture: Texture? = null
        var resultFrame: Texture? = null
    }
}
