package app.selneTro

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.PortraitMakeupModel
import pool.Supplier2

/**
 * The change check of the makeup pen node's submitData: true when the submitted makeup model
 * differs from the node's, so the paired update (RecipeTaskRunnable kind 4) copies it in.
 */
class PortraitMakeupChangeCheck(
    private val node: MakeupPenRenderNode,
    private val model: PortraitMakeupModel,
) : Supplier2<Any> {
    override fun get(): Any = !node.makeupModel.isTheSameAs(model)
}
