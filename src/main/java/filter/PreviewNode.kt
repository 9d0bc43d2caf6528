package filter

import app.render.graph.Completable
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph preview node; its output frame feeds a ComposeNode (SwitchCallbacks kind 16). */
abstract class PreviewNode : GraphNode<NodeOutput<*>> {
    abstract class Output : NodeOutput<Completable> {
        var outputFrame: Texture? = null
    }
}
