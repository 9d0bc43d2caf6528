package app.preview2

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import pool.Supplier2

/**
 * The change check of the manual beauty preview's submitData: true when the offsets, transform or
 * magnifier differ from the node's, so ManualBeautyPreviewUpdater copies them in.
 */
class ManualBeautyChangeCheck(
    private val node: ManualBeautyPreviewNode,
    private val offsetX: Int,
    private val offsetY: Int,
    private val transform: PositionTransformModel,
    private val magnifierModel: LanvaVoMagnifierModel,
) : Supplier2<Any> {
    override fun get(): Any = node.offsetX != offsetX || node.offsetY != offsetY ||
        !node.transform.isTheSameAsAno(transform) || !node.magnifierModel.isTheSameAsAno(magnifierModel)
}
