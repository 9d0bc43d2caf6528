package source

import app.render.graph.Completable
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph input node; its output frame feeds an AdjustNode (SwitchCallbacks kind 14). */
abstract class InputNode : GraphNode<NodeOutput<*>> {
    abstract class Output : NodeOutput<Completable> {
        var outputFrame: Texture? = null
    }
}
