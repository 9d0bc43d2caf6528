/*
 * When run, applies held values to a Depth3DPreviewNode: both paddings are assigned and the model
 * is copied in. mode is stored but never read.
 */
package previewnode

import app.preview2.Depth3DPreviewNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthPreview3DModel

/**
 * Writes the fields Depth3DChangeCheck compares into the 3D depth preview node.
 */
class Depth3DUpdater(
    private val node: Depth3DPreviewNode,
    private val topPadding: Int,
    private val bottomPadding: Int,
    private val model: DepthPreview3DModel,
    @Suppress("unused") private val mode: Int,
) : Runnable {
    override fun run() {
        node.topPadding = topPadding
        node.bottomPadding = bottomPadding
        // Copies values into the node's existing previewModel instead of replacing its reference.
        node.previewModel.copyValueFrom(model)
    }
}
