/*
 * Turns a dragged touch point over the edited picture into a clamped touch position, a magnifier
 * center and a picked pixel color for the HSL picker. A drag changes touchX and touchY, then
 * updateMagnifier clamps them and places the magnifier, and sampleColor reads the pixel under the
 * touch from Analytics.bitmap. dispose ends a pick and recycles that bitmap, so later samples
 * return 0 until it is set again.
 */
package analytics2

import android.graphics.RectF
import app.context.ScreenUtil
import app.crop.CanvasGeometry
import app.geometry2.TransformArea
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.hsl.HSLMagnifierModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper

class HslMagnifierState(val pageContext: BaseEditPageContext) {

    var visible = false
    /** Whether the magnifier animates; nothing in the program animates it, so it stays false. */
    var isAnimating = false
    var showHistogram: Boolean? = null // 是否显示了 hsl histogram.

    // user touch pos
    var touchX = 0.5f
    var touchY = 0.5f
    var imageHeight = 1
    var visibleHeight = 1
    var areaWidth = 1
    var showPosType = HSLMagnifierModel.SHOW_POS_TYPE_LEFT_TOP
    var pickedColor = 1

    // magnifier center
    var magnifierX = 0.5f
    var magnifierY = 0.5f

    // touch zone near the top corner that makes the magnifier switch sides.
    val thresholdX = ScreenUtil.dpToPx(140f)
    val thresholdY = ScreenUtil.dpToPx(180f)


    /**
     * Call this after moving the touch. It rebuilds the picture's on-screen rect from the crop and
     * the canvas zoom and pan, then clamps the touch to that rect.
     */
    fun updateMagnifier() {
        val renderArea = RectF()
        // Only the part above the bottom menu is used for fitting; with no activity or binding,
        // nothing is taken off.
        val areaHeight =
            imageHeight - (pageContext.activity?.binding?.bottomMenuContainer?.maxDisFromChildMenuMenuTopToScreenBottom
                ?: 0)
        CanvasGeometry.fitRectToCrop(
            renderArea,
            0f,
            0f,
            areaWidth.toFloat(),
            areaHeight.toFloat(),
            pageContext.prjFileModel.origFileMmd,
            pageContext.prjFileModel.renderModel.cropModel
        )
        // picture draw area after the canvas scale and offset
        val rengerFraction = pageContext.prjFileModel.renderModel.positionTransformModel!!.let { transformArea ->
            val pictureDrawAreaF = TransformArea().apply {
                setSize(renderArea.width(), renderArea.height())
                setPosition(renderArea.left, renderArea.top)
            }
            val oldW = pictureDrawAreaF.width
            val oldH = pictureDrawAreaF.height
            pictureDrawAreaF.scaleAround(
                if (transformArea.scale == 0f) 1f else transformArea.scale,
                if (transformArea.scale == 0f) 1f else transformArea.scale,
                pictureDrawAreaF.centerX(),
                pictureDrawAreaF.centerY()
            )
            val dx: Float = transformArea.offsetXRatioOfInitAreaW * oldW
            val dy: Float = transformArea.offsetYRatioOfInitAreaH * oldH
            pictureDrawAreaF.offset(dx, dy)
            return@let pictureDrawAreaF
        }
        // inset the draw area by one pixel on each side
        rengerFraction.x += 1f
        rengerFraction.y += 1f
        rengerFraction.width -= 2f
        rengerFraction.height -= 2f
        // The bottom bound is limited by visibleHeight, not by the fitted areaHeight.
        val left = maxOf(0f, rengerFraction.x)
        val right = minOf(areaWidth.toFloat(), rengerFraction.x + rengerFraction.width)
        val top = maxOf(0f, rengerFraction.y)
        val bottom = minOf(visibleHeight.toFloat(), rengerFraction.y + rengerFraction.height)
        if (touchX < left) touchX = left
        if (touchY < top) touchY = top
        if (touchX > right) touchX = right
        if (touchY > bottom) touchY = bottom
        // The two zones give hysteresis: left-top moves to right-top only when the touch enters
        // the top-left zone, and moves back only when it enters the top-right zone, so a touch
        // between them keeps the current side.
        if (showPosType == HSLMagnifierModel.SHOW_POS_TYPE_LEFT_TOP && touchX < thresholdX && touchY < thresholdY) {
            showPosType = HSLMagnifierModel.SHOW_POS_TYPE_RIGHT_TOP
        } else if (showPosType == HSLMagnifierModel.SHOW_POS_TYPE_RIGHT_TOP && touchX > areaWidth - thresholdX && touchY < thresholdY) {
            showPosType = HSLMagnifierModel.SHOW_POS_TYPE_LEFT_TOP
        }

        // magnifier center point
        val magnifierEdge = HSLMagnifierModel.SHOW_EDGE_SIZE / (HSLMagnifierModel.MAGNIFICATION_TIMES * 2f)
        magnifierX = touchX
        magnifierY = touchY
        if (touchX < left + magnifierEdge) magnifierX = left + magnifierEdge
        if (touchX > right - magnifierEdge) magnifierX = right - magnifierEdge
        if (touchY < top + magnifierEdge) magnifierY = top + magnifierEdge
        if (touchY > bottom - magnifierEdge) magnifierY = bottom - magnifierEdge
    }

    /**
     * Returns 0 without updating pickedColor when there is no bitmap. With imageHeight 2000 and
     * visibleHeight 1500, touchY 1800 reads row 500 after clamping, and touchY 0 reads row 1999.
     */
    fun sampleColor(): Int {
        var color = 0
        val sampleBitmap = Analytics.bitmap ?: return color
        // the sample row is counted from the bottom of the image
        var qX = touchX.toInt()
        var qY = (imageHeight - touchY).toInt()
        if (qX < 0) {
            qX = 0
        }
        if (qY < imageHeight - visibleHeight) {
            qY = imageHeight - visibleHeight
        }
        if (qX >= areaWidth) {
            qX = areaWidth - 1
        }
        if (qY >= imageHeight) {
            qY = imageHeight - 1
        }
        color = sampleBitmap.getPixel(qX, qY)
        pickedColor = color
        return color
    }

    /**
     * The final sample must come before recycle, since getPixel on a recycled bitmap throws; the
     * picked color is added to the HSL page's list.
     */
    fun dispose() {
        hideHistogram()
        sampleColor()
        pageContext.serviceManager.tuneHslPage.addPickColor(pickedColor)
        // release sample Bitmap.
        Analytics.bitmap?.apply {
            recycle()
            Analytics.bitmap = null
        }
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * Does nothing once visible is false, so repeated calls save the preference and dispatch only
     * once.
     */
    fun hideHistogram() {
        if (!visible) return
        visible = false
        showHistogram?.let {
            SpHelper.putValue(
                it,
                "SP_KEY_SHOW_HISTOGRAM_VIEW"
            )
        }
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * True only when currentMode equals 4 and the HSL page is both visible and in mask edit mode.
     */
    fun isTuneHslActive(): Boolean {
        return pageContext.serviceManager.toneCurveModule.currentMode == 4
            && pageContext.serviceManager.tuneHslPage.let { it.visible && it.maskEditMode }
    }


}
