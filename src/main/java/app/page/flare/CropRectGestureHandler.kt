/*
 * Moves and resizes a crop rectangle inside a bounds rectangle in response to one- and two-pointer
 * gestures. Each change is reported through sendDefaultEvent. The moving flag is set by
 * onTouchDown and cleared by onGestureEnd. While it is false, drags and gesture ends fall through
 * to the base class behaviour. Two-pointer scaling is not gated by moving. The preview is enabled
 * only when toolEnabled is true.
 */
package app.page.flare

import android.graphics.RectF
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.TuneFilterGestureHandler

class CropRectGestureHandler(pageContext: BaseEditPageContext) : TuneFilterGestureHandler(pageContext) {
    /**
     * bounds is the limit that clampCropRect and the scale cap use. Both rects start as (0,0,0,0)
     * and must be filled by the caller before gestures make sense.
     */
    val bounds: RectF = RectF()
    val cropRect: RectF = RectF()
    var moving = false
    /**
     * Whether the circle tool is on (the page's ui tool state); no edit-page holder carries that state,
     * and nothing here turns it on.
     */
    var toolEnabled = false

    override fun isPreviewEnabled(): Boolean {
        return toolEnabled
    }

    override fun onTouchDown() {
        moving = true
        gestureActive = true
        sendDefaultEvent()
    }

    /**
     * With focusOnEnd true, for example a double tap from the controller, the gesture ends without
     * sending an event.
     */
    override fun onGestureEnd(x: Float, y: Float, focusOnEnd: Boolean) {
        if (!moving) {
            super.onGestureEnd(x, y, focusOnEnd)
            return
        }
        gestureActive = false
        moving = false
        if (focusOnEnd) {
            return
        }
        sendDefaultEvent()
    }

    override fun onOnePointerOp(x: Float, y: Float, width: Float, height: Float) {
        if (!moving) {
            super.onOnePointerOp(x, y, width, height)
            return
        }
        gestureActive = true
        cropRect.offset(x, y)
        clampCropRect()
        // Notifies for any nonzero delta, even if clamping left the rect where it was. A (0,0)
        // drag sends nothing.
        if (x != 0.0f || y != 0.0f) {
            sendDefaultEvent()
        }
    }

    override fun onTwoPointerOp(scale: Float, x: Float, y: Float) {
        gestureActive = true
        // The factor is the requested scale, capped so neither side can outgrow bounds. With
        // bounds 1000x800, a 400x400 crop and scale 3, it is min(3, min(2.5, 2)) = 2, giving
        // 800x800.
        val minOf = Math.min(
            scale,
            Math.min(bounds.width() / cropRect.width(), bounds.height() / cropRect.height())
        )
        var newWidth = cropRect.width() * minOf
        var newHeight = cropRect.height() * minOf

        // Keep the shorter side at least 100 px, preserving the aspect ratio.
        if (newWidth < 100.0f) {
            newHeight = newHeight * 100.0f / newWidth
            newWidth = 100.0f
        } else if (newHeight < 100.0f) {
            newWidth = newWidth * 100.0f / newHeight
            newHeight = 100.0f
        }
        // The rect is rebuilt around its old centre, so resizing never moves that centre before
        // clamping.
        val centerX = cropRect.centerX()
        val centerY = cropRect.centerY()
        cropRect.left = centerX - newWidth / 2
        cropRect.right = centerX + newWidth / 2
        cropRect.top = centerY - newHeight / 2
        cropRect.bottom = centerY + newHeight / 2
        clampCropRect()
        // A factor of exactly 1 sends no event. A factor bumped up by the 100 px minimum still
        // counts as a change.
        if (minOf != 1.0f) {
            sendDefaultEvent()
        }
    }

    /**
     * Only shifts, never shrinks. If the rect is wider than bounds, the right check runs last and
     * wins: bounds 0..500 and rect -50..550 become 0..600, then -100..500.
     */
    fun clampCropRect() {
        if (cropRect.left < bounds.left) {
            cropRect.offset(bounds.left - cropRect.left, 0.0f)
        }
        if (cropRect.right > bounds.right) {
            cropRect.offset(bounds.right - cropRect.right, 0.0f)
        }
        if (cropRect.top < bounds.top) {
            cropRect.offset(0.0f, bounds.top - cropRect.top)
        }
        if (cropRect.bottom > bounds.bottom) {
            cropRect.offset(0.0f, bounds.bottom - cropRect.bottom)
        }
    }
}
