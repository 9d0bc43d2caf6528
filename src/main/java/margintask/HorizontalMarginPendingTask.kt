package margintask

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFirstLevelPreviewNode

/**
 * The queued horizontal margin submit to the first-level preview node (kind 1): stores both
 * margins and, when given, the transform.
 */
class HorizontalMarginPendingTask(
    private val node: ElvoLiaFirstLevelPreviewNode,
    private val marginStart: Int,
    private val marginEnd: Int,
    private val transform: PositionTransformModel?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                node.marginLeft = marginStart
                node.marginRight = marginEnd
                if (transform != null) {
                    node.positionModel.copyValueFrom(transform)
                }
            }
        }
    }
}
