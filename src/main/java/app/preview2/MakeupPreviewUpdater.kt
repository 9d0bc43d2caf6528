package app.preview2

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

/**
 * Writes the fields MakeupChangeCheck compares into the makeup preview node.
 */
class MakeupPreviewUpdater(
    node: MakeupPreviewNode,
    offsetX: Int,
    offsetY: Int,
    transform: PositionTransformModel,
    magnifierModel: LanvaVoMagnifierModel,
) : MagnifierPreviewSync(node, offsetX, offsetY, transform, magnifierModel)
