package app.selneTro

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import pool.Supplier2

/**
 * The change check of the body node's submitData: true when the submitted body model, face count
 * or edited mode/area differ from what the node holds, so the paired BodyModelUpdater copies them in.
 */
class BodyModelChangeCheck(
    private val node: BodySlimFilter,
    private val model: TuneBodyModel,
    private val faceCount: Int,
    private val editMode: String?,
    private val editArea: String?,
) : Supplier2<Any> {
    override fun get(): Any = !node.bodyModel.isTheSameAs(model) || node.manualBodyCount != faceCount ||
        node.editMode != editMode || node.editArea != editArea
}
