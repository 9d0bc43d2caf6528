package app.selneTro

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import pool.Supplier2

/**
 * The change check of the body node's submitData: true when the submitted body model or face
 * count differs from what the node holds, so the paired [BodyModelUpdater] copies them in.
 * The node keeps no edit mode or area; they are taken in the callers' form only.
 */
class BodyModelChangeCheck(
    private val node: BodySlimFilter,
    private val model: TuneBodyModel,
    private val faceCount: Int,
    editMode: String?,
    editArea: String?,
) : Supplier2<Any> {
    override fun get(): Any = !node.bodyModel.isTheSameAs(model) || node.manualBodyCount != faceCount
}
