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
    private val magnifierModel: LanvaVoMagnifierModel,
    private val transform: PositionTransformModel,
    private val isMaskShowing: Boolean,
    private val offsetY: Int,
    private val offsetX: Int,
    private val toningId: Long,
    private val cropModel: CropModel,
) : Runnable {
    override fun run() {
        node.offsetX = offsetX
        node.offsetY = offsetY
        node.transform.copyValueFrom(transform)
        node.magnifierModel.copyValueFromAno(magnifierModel)
        node.isMaskShowing = isMaskShowing
        node.toningId = toningId
        node.cropModel.copyValueFrom(cropModel)
    }
}
