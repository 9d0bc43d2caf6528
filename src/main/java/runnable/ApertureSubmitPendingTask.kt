package runnable

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFocusAndLensRenderNode

/**
 * The queued aperture submit (kind 20): the focus-and-lens node takes a copy of the model.
 */
class ApertureSubmitPendingTask(
    private val kind: Int,
    private val node: ElvoLiaFocusAndLensRenderNode,
    private val model: ApertureModel
) : Runnable {
    override fun run() {
        when (kind) {
            20 -> node.apertureModel.copyValueFrom(model)
        }
    }
}
