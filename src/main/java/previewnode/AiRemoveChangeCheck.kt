/*
 * Holds one set of preview values from construction. On get, it compares them with the node's
 * current fields and returns the answer as a Boolean typed Any. Plain fields are compared with !=,
 * and the transform and magnifier models through isTheSameAsAno.
 */
package previewnode

import app.preview2.SelneTroPreviewNode
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import pool.Supplier2

/**
 * The change check of the AI remove preview's submitData: true when any field AiRemoveUpdater
 * writes differs from what the node holds.
 */
class AiRemoveChangeCheck(
    private val brushSizeRatio: Float,
    private val offsetX: Int,
    private val offsetY: Int,
    private val currentTab: Int,
    private val node: SelneTroPreviewNode,
    private val transform: PositionTransformModel,
    private val magnifierModel: LanvaVoMagnifierModel,
    private val fileLocation: FileLocation?,
    private val displayOrigImage: Boolean,
) : Supplier2<Any> {
    /**
     * The || chain stops at the first difference; a changed brushSizeRatio returns true without
     * comparing either model.
     */
    override fun get(): Any = node.brushSizeRatio != brushSizeRatio || node.offsetX != offsetX ||
        node.offsetY != offsetY || node.currentTab != currentTab || !node.transform.isTheSameAsAno(transform) ||
        !node.magnifierModel.isTheSameAsAno(magnifierModel) || node.fileLocation != fileLocation ||
        node.displayOrigImage != displayOrigImage
}
