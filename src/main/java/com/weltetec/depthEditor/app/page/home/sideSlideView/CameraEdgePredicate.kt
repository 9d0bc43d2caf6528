/*
 * Tells whether a leftward release offset reached within 5 px of the negative camera panel width.
 */
package com.weltetec.depthEditor.app.page.home.sideSlideView

import app.media3.GeometryUtils.clampFloat

class CameraEdgePredicate(private val cameraWidthInPx: Int) : (Float) -> Boolean {
    override fun invoke(offsetX: Float): Boolean {
        val ratio = clampFloat(offsetX, -cameraWidthInPx.toFloat(), 0f)
        // With a width of 300 the threshold is -295, so an offset of -297 gives true and -290
        // gives false.
        val threshold = (-cameraWidthInPx + 5f)
        return ratio < threshold
    }
}
