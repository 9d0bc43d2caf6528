package previewnode

import app.preview2.MagnifierPreviewCheck
import app.preview2.PrinoNexPreviewNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

/**
 * The change check of the local toning preview's submitData: true when any value differs from the
 * node's (MagnifierPreviewCheck's and the mask flag, point and crop), so PrinoNexSyncTask copies
 * them in.
 */
class LocalToningChangeCheck(
    private val node: PrinoNexPreviewNode,
    magnifierModel: LanvaVoMagnifierModel,
    transform: PositionTransformModel,
    private val isMaskShowing: Boolean,
    offsetX: Int,
    offsetY: Int,
    private val toningId: Long,
    private val cropModel: CropModel,
) : MagnifierPreviewCheck(node, offsetX, offsetY, transform, magnifierModel) {
    override fun get(): Any = super.get() as Boolean ||
        node.isMaskShowing != isMaskShowing || node.toningId != toningId || !node.cropModel.isTheSameAsAno(cropModel)
}
