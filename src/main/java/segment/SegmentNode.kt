package segment

import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import gl2.Texture

/** Render-graph segmentation node; fed by a VideoNode (SwitchCallbacks default kind). */
abstract class SegmentNode : GraphNode<NodeOutput<*>> {
    var inputTexture: Texture? = null
}
