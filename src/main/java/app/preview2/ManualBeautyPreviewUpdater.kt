package app.preview2

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

/**
 * Writes the fields ManualBeautyChangeCheck compares into the manual beauty preview node.
 */
class ManualBeautyPreviewUpdater(
    private val node: ManualBeautyPreviewNode,
    private val offsetX: Int,
    private val offsetY: Int,
    private val transform: PositionTransformModel,
    private val magnifierModel: LanvaVoMagnifierModel,
) : Runnable {
    override fun run() {
        node.offsetX = offsetX
        node.offsetY = offsetY
        node.transform.copyValueFrom(transform)
        node.magnifierModel.copyValueFromAno(magnifierModel)
    }
}
