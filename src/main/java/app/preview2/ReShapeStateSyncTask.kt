package app.preview2

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

/**
 * Writes the fields ReShapeDirtyCheck compares into the reshape preview node. Its caller hands the
 * bottom distance before the top height, so offsetY comes first here.
 */
class ReShapeStateSyncTask(
    node: ReShapePreviewNode,
    magnifierModel: LanvaVoMagnifierModel,
    transform: PositionTransformModel,
    offsetY: Int,
    offsetX: Int,
) : MagnifierPreviewSync(node, offsetX, offsetY, transform, magnifierModel)
