package app.preview2

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

/**
 * Writes the values LocalToningChangeCheck compares into the local toning preview node. Its caller
 * hands the bottom distance before the top height, so offsetY comes first here.
 */
class PrinoNexSyncTask(
    private val node: PrinoNexPreviewNode,
    magnifierModel: LanvaVoMagnifierModel,
    transform: PositionTransformModel,
    private val isMaskShowing: Boolean,
    offsetY: Int,
    offsetX: Int,
    private val toningId: Long,
    private val cropModel: CropModel,
) : MagnifierPreviewSync(node, offsetX, offsetY, transform, magnifierModel) {
    override fun run() {
        super.run()
        node.isMaskShowing = isMaskShowing
        node.toningId = toningId
        node.cropModel.copyValueFrom(cropModel)
    }
}
