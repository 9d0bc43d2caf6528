/*
 * Tells whether a rightward release offset reached within 5 px of the blur panel width.
 */
package com.weltetec.depthEditor.app.page.home.sideSlideView

import app.media3.GeometryUtils.clampFloat

class BlurEdgePredicate(private val blurWidthInPx: Int) : (Float) -> Boolean {
    override fun invoke(offsetX: Float): Boolean {
        val ratio = clampFloat(offsetX, 0f, blurWidthInPx.toFloat())
        // With a width of 300 the threshold is 295, so an offset of 297 gives true and 290 gives
        // false.
        val threshold = (blurWidthInPx - 5f)
        return ratio > threshold
    }
}
