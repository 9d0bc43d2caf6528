package margintask

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFirstLevelPreviewNode
import pool.Supplier2

/**
 * Change check of a horizontal margin submit to the first-level preview node (kind 1): true when
 * the node's left or right margin differs, or a given transform differs from the node's.
 */
class HorizontalMarginTask(
    private val node: ElvoLiaFirstLevelPreviewNode,
    private val marginStart: Int,
    private val marginEnd: Int,
    private val transform: PositionTransformModel?,
    private val kind: Int
) : Supplier2<Boolean> {
    override fun get(): Boolean {
        return when (kind) {
            1 -> !(node.marginLeft == marginStart && node.marginRight == marginEnd &&
                (transform == null || node.positionModel.isTheSameAsAno(transform)))
            else -> true
        }
    }
}
