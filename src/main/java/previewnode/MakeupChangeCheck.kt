package previewnode

import app.preview2.MagnifierPreviewCheck
import app.preview2.MakeupPreviewNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

/**
 * The change check of the makeup pen preview's submitData (MagnifierPreviewCheck); MakeupPreviewUpdater
 * copies the values in.
 */
class MakeupChangeCheck(
    node: MakeupPreviewNode,
    offsetX: Int,
    offsetY: Int,
    transform: PositionTransformModel,
    magnifierModel: LanvaVoMagnifierModel,
) : MagnifierPreviewCheck(node, offsetX, offsetY, transform, magnifierModel)
