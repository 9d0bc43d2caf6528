package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

/**
 * Handles of the rectangle mask: the radial view's centre, half-sizes, rotation, post zoom and
 * pan, and its gestures (a side handle changes that half-size and turns the mask, a drag elsewhere
 * moves the centre, two fingers turn and scale it), drawn as a rectangle.
 */
class ValvoVelRectangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ValvoVelRadialView(context, attrs) {

    /** The radial view's listener, whose gesture start its rectangle listener names onGestureStart. */
    interface GestureListener : ValvoVelRadialView.GestureListener {
        fun onGestureStart()

        override fun onGestureBegin() = onGestureStart()
    }

    override fun onDraw(canvas: Canvas) = drawInMaskSpace(canvas) {
        it.drawRect(-radiusX, -radiusY, radiusX, radiusY, strokePaint)
        // Divided by postScale so the handles keep their screen size at any zoom.
        val r = pointRadius / postScale
        for ((x, y) in arrayOf(radiusX to 0f, -radiusX to 0f, 0f to radiusY, 0f to -radiusY, 0f to 0f)) {
            it.drawCircle(x, y, r, pointPaint)
        }
    }
}
