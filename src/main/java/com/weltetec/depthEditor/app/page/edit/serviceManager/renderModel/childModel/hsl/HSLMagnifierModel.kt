/*
 * Describes a square magnifier overlay: whether it is shown, which top corner it sits in, and the
 * point it observes as fractions of the canvas width and height. The companion converts its sizes
 * from dp to pixels once, when the class loads. calcMagnifierShowLeft turns the corner choice into
 * the overlay's left x coordinate. The copy constructor, copyValueFromAno and isTheSameAsAno all
 * handle the same four fields.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.hsl

import util.DensityUtils
import util.MathUtil

import com.fasterxml.jackson.annotation.JsonIgnore

class HSLMagnifierModel() {
    /**
     * Jackson skips this field, so a deserialized model starts with show false.
     */
    @JsonIgnore
    var show: Boolean = false
    var showPosType: Int =
        SHOW_POS_TYPE_LEFT_TOP   // 取值 [SHOW_POS_TYPE_LEFT_TOP, SHOW_POS_TYPE_RIGHT_TOP]

    // 观察中心点在canvas中的比例：
    // x为canvas左到右的比例
    // y为canvas上到下的比例
    var observeXRatioInCanvas = 0.5f
    var observeYRatioInCanvas = 0.5f

    constructor(ano: HSLMagnifierModel) : this() {
        show = ano.show
        showPosType = ano.showPosType
        observeXRatioInCanvas = ano.observeXRatioInCanvas
        observeYRatioInCanvas = ano.observeYRatioInCanvas
    }

    fun copyValueFromAno(ano: HSLMagnifierModel) {
        show = ano.show
        showPosType = ano.showPosType
        observeXRatioInCanvas = ano.observeXRatioInCanvas
        observeYRatioInCanvas = ano.observeYRatioInCanvas
    }

    fun isTheSameAsAno(ano: HSLMagnifierModel): Boolean {
        return if (show != ano.show) {
            false
        } else if (showPosType != ano.showPosType) {
            false
        } else if (!MathUtil.FloatCompare.floatEquals(observeXRatioInCanvas, ano.observeXRatioInCanvas)) {
            false
        } else if (!MathUtil.FloatCompare.floatEquals(observeYRatioInCanvas, ano.observeYRatioInCanvas)) {
            false
        } else {
            true
        }
    }

    /**
     * Example: if dpToPx gives 45 for the margin and 330 for the edge, a 1080-pixel-wide canvas
     * puts the right-top overlay at 1080 - 330 - 45 = 705. Any other showPosType throws.
     */
    fun calcMagnifierShowLeft(canvasW: Float): Float {
        return when (showPosType) {
            SHOW_POS_TYPE_LEFT_TOP -> {
                SHOW_POS_MARGIN_HOR.toFloat()
            }
            SHOW_POS_TYPE_RIGHT_TOP -> {
                canvasW - SHOW_EDGE_SIZE - SHOW_POS_MARGIN_HOR.toFloat()
            }
            else -> throw RuntimeException("should not reach here.")
        }
    }


    companion object {
        val SHOW_POS_TYPE_LEFT_TOP = 0
        val SHOW_POS_TYPE_RIGHT_TOP = 1

        val SHOW_POS_MARGIN_HOR = DensityUtils.dpToPx(15f)
        val SHOW_POS_MARGIN_TOP = DensityUtils.dpToPx(19f)

        /**
         * Used together with the horizontal margin so that a right-top overlay ends one margin in
         * from the canvas edge.
         */
        val SHOW_EDGE_SIZE = DensityUtils.dpToPx(110f).toFloat()       // 正方形边长
        val FRAME_RECT_LINE_WIDTH = DensityUtils.dpToPx(1f).toFloat()
        val MAGNIFICATION_TIMES = 2f
    }

}
