package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import android.graphics.RectF
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * Crop area of the edit page's selneTro step, built once per page by EditGestureManager. The
 * detect-loading view is sized to computeCropRect and then asks the page to update.
 */
class SelneTroCropController(@JvmField val pageContext: BaseEditPageContext) {

    /** The image's crop area on the canvas; empty while the page has no activity. */
    fun computeCropRect(): RectF = pageContext.canvasArea.tuneFaceState.getCanvasCropRect() ?: RectF()

    fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }
}
