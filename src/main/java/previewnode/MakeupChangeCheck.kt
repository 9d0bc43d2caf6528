package previewnode

import app.preview2.MakeupPreviewNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import pool.Supplier2

/**
 * The change check of the makeup pen preview's submitData: true when the offsets, transform or
 * magnifier differ from the node's, so MakeupPreviewUpdater copies them in.
 */
class MakeupChangeCheck(
    private val node: MakeupPreviewNode,
    private val offsetX: Int,
    private val offsetY: Int,
    private val transform: PositionTransformModel,
    private val magnifierModel: LanvaVoMagnifierModel,
) : Supplier2<Any> {
    override fun get(): Any = node.offsetX != offsetX || node.offsetY != offsetY ||
        !node.transform.isTheSameAsAno(transform) || !node.magnifierModel.isTheSameAsAno(magnifierModel)
}
