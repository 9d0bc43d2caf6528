package previewnode

import app.preview2.Depth3DPreviewNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthPreview3DModel
import pool.Supplier2

/**
 * The change check of the 3D depth preview's submitData: true when the paddings or the 3D view
 * model differ from the node's. The last argument is the preview checks' mode; 0 is the plain node.
 */
class Depth3DChangeCheck(
    private val node: Depth3DPreviewNode,
    private val topPadding: Int,
    private val bottomPadding: Int,
    private val model: DepthPreview3DModel,
    @Suppress("unused") private val mode: Int,
) : Supplier2<Any> {
    override fun get(): Any = node.topPadding != topPadding || node.bottomPadding != bottomPadding ||
        !node.previewModel.isTheSameAsAno(model)
}
