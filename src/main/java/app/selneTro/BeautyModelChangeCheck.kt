package app.selneTro

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import pool.Supplier2

/**
 * The change check of the beauty node's submitData: true when the submitted beauty model or
 * project differs from what the node holds, so the paired update (DeferredTaskRunnable kind 5) copies them in.
 */
class BeautyModelChangeCheck(
    private val node: TuneBeautyRenderNode,
    private val model: TuneBeautyModel,
    private val projectId: String,
) : Supplier2<Any> {
    override fun get(): Any = !node.beautyModel.isTheSameAs(model) || node.sourcePath != projectId
}
