package app.preview2

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

/**
 * The change check of the manual beauty preview's submitData (MagnifierPreviewCheck);
 * ManualBeautyPreviewUpdater copies the values in.
 */
class ManualBeautyChangeCheck(
    node: ManualBeautyPreviewNode,
    offsetX: Int,
    offsetY: Int,
    transform: PositionTransformModel,
    magnifierModel: LanvaVoMagnifierModel,
) : MagnifierPreviewCheck(node, offsetX, offsetY, transform, magnifierModel)
