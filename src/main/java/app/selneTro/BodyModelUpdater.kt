/*
 * Copies the submitted model's values into the node's existing bodyModel rather than replacing it,
 * then sets the face count and the edited mode and area.
 */
package app.selneTro

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel

/**
 * Writes the fields BodyModelChangeCheck compares into the body node.
 */
class BodyModelUpdater(
    private val node: BodySlimFilter,
    private val model: TuneBodyModel,
    private val faceCount: Int,
    private val editMode: String?,
    private val editArea: String?,
) : Runnable {
    override fun run() {
        node.bodyModel.copyValueFrom(model)
        node.manualBodyCount = faceCount
        node.editMode = editMode
        node.editArea = editArea
    }
}
