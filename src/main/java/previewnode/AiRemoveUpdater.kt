package previewnode

import app.preview2.SelneTroPreviewNode
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

/**
 * Writes the fields AiRemoveChangeCheck compares into the AI remove preview node. Its caller hands
 * the bottom distance before the top height, so offsetY comes first here.
 */
class AiRemoveUpdater(
    private val brushSizeRatio: Float,
    private val offsetY: Int,
    private val offsetX: Int,
    private val currentTab: Int,
    private val node: SelneTroPreviewNode,
    private val transform: PositionTransformModel,
    private val magnifierModel: LanvaVoMagnifierModel,
    private val fileLocation: FileLocation?,
    private val displayOrigImage: Boolean,
) : Runnable {
    override fun run() {
        node.brushSizeRatio = brushSizeRatio
        node.offsetX = offsetX
        node.offsetY = offsetY
        node.currentTab = currentTab
        node.transform.copyValueFrom(transform)
        node.magnifierModel.copyValueFromAno(magnifierModel)
        node.fileLocation = fileLocation?.copy()
        node.displayOrigImage = displayOrigImage
    }
}
