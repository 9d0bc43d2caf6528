package app.selneTro

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel

/**
 * The update of the body node's submitData, run when [BodyModelChangeCheck] reports a change:
 * copies the body model into the node and sets the face count its shape pre-pass runs over.
 */
class BodyModelUpdater(
    private val node: BodySlimFilter,
    private val model: TuneBodyModel,
    private val faceCount: Int,
    editMode: String?,
    editArea: String?,
) : Runnable {
    override fun run() {
        node.bodyModel.copyValueFrom(model)
        node.manualBodyCount = faceCount
    }
}
