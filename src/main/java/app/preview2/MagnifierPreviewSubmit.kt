package app.preview2

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import pool.Supplier2

/**
 * The change check of a magnifier preview node's submitData: true when the offsets, transform or
 * magnifier differ from the node's, so its MagnifierPreviewSync copies them in.
 */
open class MagnifierPreviewCheck(
    private val node: MagnifierPreviewNode,
    private val offsetX: Int,
    private val offsetY: Int,
    private val transform: PositionTransformModel,
    private val magnifierModel: LanvaVoMagnifierModel,
) : Supplier2<Any> {
    override fun get(): Any = node.offsetX != offsetX || node.offsetY != offsetY ||
        !node.transform.isTheSameAsAno(transform) || !node.magnifierModel.isTheSameAsAno(magnifierModel)
}

/** Writes the values its MagnifierPreviewCheck compares into the magnifier preview node. */
open class MagnifierPreviewSync(
    private val node: MagnifierPreviewNode,
    private val offsetX: Int,
    private val offsetY: Int,
    private val transform: PositionTransformModel,
    private val magnifierModel: LanvaVoMagnifierModel,
) : Runnable {
    override fun run() {
        node.offsetX = offsetX
        node.offsetY = offsetY
        node.transform.copyValueFrom(transform)
        node.magnifierModel.copyValueFromAno(magnifierModel)
    }
}
