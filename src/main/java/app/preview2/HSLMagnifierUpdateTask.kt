/*
 * Once run finishes, the node holds the values given here, so the condition built from the same
 * arguments finds no offset, flag, key or rectangle difference.
 */
package app.preview2

import android.graphics.RectF
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.hsl.HSLMagnifierModel

/**
 * Writes the values HSLMagnifierChangeCondition compares into the HSL magnifier preview node.
 */
class HSLMagnifierUpdateTask(
    private val node: HSLMagnifierPreviewNode,
    private val offsetX: Int,
    private val offsetY: Int,
    private val transform: PositionTransformModel,
    private val colorKey: String,
    private val isColorMaskShown: Boolean,
    private val thumbnailRect: RectF,
    private val magnifierModel: HSLMagnifierModel,
    private val isRealTime: Boolean,
) : Runnable {
    override fun run() {
        node.offsetX = offsetX
        node.offsetY = offsetY
        node.transform.copyValueFrom(transform)
        node.colorKey = colorKey
        node.isColorMaskShown = isColorMaskShown
        // The node's thumbnailRect and magnifierModel are final, so values are copied into those
        // objects rather than replacing them; the caller's rect is not kept.
        node.thumbnailRect.set(thumbnailRect)
        node.magnifierModel.copyValueFromAno(magnifierModel)
        node.isRealTime = isRealTime
    }
}
