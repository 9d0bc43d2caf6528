package layer

import app.render.graph.Completable
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph layer source; its output frame feeds the magnifier (SwitchCallbacks kind 17). */
abstract class LayerSourceNode : GraphNode<NodeOutput<*>> {
    abstract class Output : NodeOutput<Completable> {
        var outputFrame: Texture? = null
    }
}
