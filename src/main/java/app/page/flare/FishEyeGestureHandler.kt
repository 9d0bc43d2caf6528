/*
 * Gesture handler for the fish-eye preview. It points the base service's positionModel at the
 * fish-eye position transform once, at construction. The preview is active only when
 * toneCurveModule's mode is 2 and fish-eye is enabled. Touches set gestureActive, then delegate to
 * the base class's move and scale helpers. A double tap on release calls focusAtOffset.
 */
package app.page.flare

import android.graphics.RectF
import pool.Supplier2
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService

class FishEyeGestureHandler(val pageContext: BaseEditPageContext) : GestureViewService(Supplier2 { pageContext.prjFileModel }) {

    init {
        // Read once in init, so positionModel keeps whichever object renderModel held at
        // construction.
        positionModel = pageContext.renderModel.lensModel.fishEyeModel.posTransModel
    }

    override fun getPreviewRect(): RectF {
        return pageContext.canvasArea.getDisplayRect(null)
    }

    override fun isPreviewEnabled(): Boolean {
        return pageContext.serviceManager.toneCurveModule.currentMode == 2 &&
                modelProvider.get().renderModel.lensModel.fishEyeModel.isEnabled
    }

    override fun toViewPoint(x: Float, y: Float): FloatArray {
        return pageContext.canvasArea.mapPointToScreen(x, y)
    }

    override fun onTouchDown() {
        gestureActive = true
    }

    override fun onGestureEnd(x: Float, y: Float, doubleTap: Boolean) {
        gestureActive = false
        if (doubleTap) {
            focusAtOffset(x, y)
        }
    }

    override fun onOnePointerOp(x: Float, y: Float, width: Float, height: Float) {
        gestureActive = true
        moveImageOnPreview(x, y, width, height)
    }

    override fun onTwoPointerOp(scale: Float, x: Float, y: Float) {
        gestureActive = true
        scaleImageOnTwoPointer(scale, x, y)
    }
}
