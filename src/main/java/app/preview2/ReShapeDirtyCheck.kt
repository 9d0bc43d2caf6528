package app.preview2

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

/**
 * The change check of the reshape preview's submitData (MagnifierPreviewCheck); ReShapeStateSyncTask
 * copies the values in.
 */
class ReShapeDirtyCheck(
    node: ReShapePreviewNode,
    magnifierModel: LanvaVoMagnifierModel,
    transform: PositionTransformModel,
    offsetX: Int,
    offsetY: Int,
) : MagnifierPreviewCheck(node, offsetX, offsetY, transform, magnifierModel)
