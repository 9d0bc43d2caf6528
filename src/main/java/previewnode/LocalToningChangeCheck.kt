package previewnode

import app.preview2.PrinoNexPreviewNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import pool.Supplier2

/**
 * The change check of the local toning preview's submitData: true when any value differs from the
 * node's, so PrinoNexSyncTask copies them in.
 */
class LocalToningChangeCheck(
    private val node: PrinoNexPreviewNode,
    private val magnifierModel: LanvaVoMagnifierModel,
    private val transform: PositionTransformModel,
    private val isMaskShowing: Boolean,
    private val offsetX: Int,
    private val offsetY: Int,
    private val toningId: Long,
    private val cropModel: CropModel,
) : Supplier2<Any> {
    override fun get(): Any = node.offsetX != offsetX || node.offsetY != offsetY ||
        !node.transform.isTheSameAsAno(transform) || !node.magnifierModel.isTheSameAsAno(magnifierModel) ||
        node.isMaskShowing != isMaskShowing || node.toningId != toningId || !node.cropModel.isTheSameAsAno(cropModel)
}
