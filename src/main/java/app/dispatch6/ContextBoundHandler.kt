package app.dispatch6

import adapter.BaseListAdapter
import app.ixvatec.TuneFilterPage
import app.ixvatec.TuneFilterPage2
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.selneTro.CachedTargetNode
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder

/**
 * One class for callbacks bound to an owner: kind 6 is the filter menu's category tap (the owner
 * is TuneFilterPage2), kind 7 hands the ElvoLia process context's VelvaNix output to its adjust
 * node.
 */
class ContextBoundHandler(@JvmField val target: Any?, @JvmField val kind: Int) :
    BaseListAdapter.FilterViewListener<_2ndLMenuTuneFilterCategoryConfigModel>,
    GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>> {

    /** The page remembers the category; the tab highlight moves and scrolls into view. */
    override fun onItemClick(position: Int, item: _2ndLMenuTuneFilterCategoryConfigModel?) {
        val page = target as TuneFilterPage2
        (page.state as TuneFilterPage?)?.selectedPosition = position
        page.selectCategory(position)
    }

    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        val context = target as ElvoLiaRenderHolder.ElvoLiaProcessContext
        context.adjustNode.inputTexture = (output as CachedTargetNode).getOutputFrame()
    }
}
