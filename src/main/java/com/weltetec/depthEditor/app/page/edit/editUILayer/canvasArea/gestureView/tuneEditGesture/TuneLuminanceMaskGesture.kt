package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.graphics.RectF
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import pool.Supplier2

/**
 * Canvas gesture of a luminance or colour mask while the mask edit tab edits it (the page's
 * gesture manager asks it after the other tune gestures). needsRefresh asks its views to take the
 * picked luminance or colour from the mask again; the mask edit tab sets it when such a mask is
 * selected.
 */
class TuneLuminanceMaskGesture(val pageContext: BaseEditPageContext) : GestureViewService(Supplier2 { pageContext.prjFileModel }) {

    @JvmField
    var needsRefresh = false

    fun isActive(): Boolean = isPreviewEnabled

    override fun isPreviewEnabled(): Boolean {
        val maskEdit = pageContext.serviceManager.maskEditTab
        return maskEdit.visible && maskEdit.isMaskEditTab() && (maskEdit.isLuminanceMask() || maskEdit.isColorMask())
    }

    override fun getPreviewRect(): RectF = pageContext.canvasArea.getDisplayRect(null)

    override fun toViewPoint(pointX: Float, pointY: Float): FloatArray = pageContext.canvasArea.mapPointToScreen(pointX, pointY)
}
