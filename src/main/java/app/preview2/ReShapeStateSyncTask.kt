package app.preview2

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

/**
 * Writes the fields ReShapeDirtyCheck compares into the reshape preview node. Its caller hands the
 * bottom distance before the top height, so offsetY comes first here.
 */
class ReShapeStateSyncTask(
    private val node: ReShapePreviewNode,
    private val magnifierModel: LanvaVoMagnifierModel,
    private val transform: PositionTransformModel,
    private val offsetY: Int,
    private val offsetX: Int,
) : Runnable {
    override fun run() {
        node.offsetX = offsetX
        node.offsetY = offsetY
        node.transform.copyValueFrom(transform)
        node.magnifierModel.copyValueFromAno(magnifierModel)
    }
}
