package app.depth

import app.dispatch6.RenderParams
import app.render.graph.NoOpReleasable
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.render.graph.TaskExecutor

/**
 * A node that PageNavigator only switches on or off; the graph has no step for these. The local
 * toning and object-removal nodes are such nodes that also hold the model last submitted.
 */
open class SwitchOnlyNode(executor: TaskExecutor, name: String) : ImportNodeBase<NodeOutput<*>>(executor, name) {
    override fun createOutput(): NodeOutput<*> = NoOpReleasable.INSTANCE

    override fun onRelease() = Unit

    override fun process(deps: RenderParams): PipelineResult = PipelineResult.createResultOk()
}
