package segment

import app.render.graph.Completable
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Framebuffer

/** Render-graph depth node; its framebuffer texture feeds a TextureNode (SwitchCallbacks kind 12). */
abstract class DepthNode : GraphNode<NodeOutput<*>> {
    abstract class Output : NodeOutput<Completable> {
        var frameBuffer: Framebuffer? = null
    }
}
