package app.preview2

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

/**
 * Writes the fields ManualBeautyChangeCheck compares into the manual beauty preview node.
 */
class ManualBeautyPreviewUpdater(
    node: ManualBeautyPreviewNode,
    offsetX: Int,
    offsetY: Int,
    transform: PositionTransformModel,
    magnifierModel: LanvaVoMagnifierModel,
) : MagnifierPreviewSync(node, offsetX, offsetY, transform, magnifierModel)
