/*
 * Compares a snapshot of eight preview values with those the HSL magnifier preview node last
 * stored. Each field here matches one that HSLMagnifierUpdateTask writes, so a value added to one
 * class must be added to the other, or changes to it go unseen.
 */
package app.preview2

import android.graphics.RectF
import android.text.TextUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.hsl.HSLMagnifierModel
import pool.Supplier2

/**
 * The change check of the HSL magnifier preview's submitData: true when any value differs from the
 * node's, so HSLMagnifierUpdateTask copies them in.
 */
class HSLMagnifierChangeCondition(
    private val node: HSLMagnifierPreviewNode,
    private val offsetX: Int,
    private val offsetY: Int,
    private val transform: PositionTransformModel,
    private val colorKey: String,
    private val isColorMaskShown: Boolean,
    private val thumbnailRect: RectF,
    private val magnifierModel: HSLMagnifierModel,
    private val isRealTime: Boolean,
) : Supplier2<Any> {
    /**
     * Stops at the first difference. RectF equality compares the four edges, and TextUtils.equals
     * also copes with a null node key.
     */
    override fun get(): Any = node.offsetX != offsetX || node.offsetY != offsetY ||
        !node.transform.isTheSameAsAno(transform) || !TextUtils.equals(node.colorKey, colorKey) ||
        node.isColorMaskShown != isColorMaskShown || node.thumbnailRect != thumbnailRect ||
        !node.magnifierModel.isTheSameAsAno(magnifierModel) || node.isRealTime != isRealTime
}
