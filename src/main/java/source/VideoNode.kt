package source

import app.render.graph.Completable
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph video source; its output frame feeds a SegmentNode (SwitchCallbacks default kind). */
abstract class VideoNode : GraphNode<NodeOutput<*>> {
    abstract class Output : NodeOutput<Completable> {
        var outputFrame: Texture? = null
    }
}
