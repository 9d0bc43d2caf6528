package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import depth.util.DepthUtils
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Handles of the linear mask: a centre line with one line lineSpacing away on each side, on the
 * radial view's centre, rotation, post zoom and pan. One finger on a side line changes the
 * spacing, one finger elsewhere moves the centre, two fingers rotate.
 */
class ValvoVelLinearView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ValvoVelRadialView(context, attrs) {

    /** The radial view's listener under the linear mask's names; the spacing is the Y radius. */
    interface GestureListener : ValvoVelRadialView.GestureListener {
        /** Called when a gesture starts. */
        fun endInteraction()
        fun adjustSpacing(spacing: Float)
        fun moveCenter(offsetX: Float, offsetY: Float)
        fun rotate(angle: Float)

        override fun onGestureBegin() = endInteraction()
        override fun onCenterChanged(centerX: Float, centerY: Float) = moveCenter(centerX, centerY)
        override fun onRadiusChanged(radiusX: Float, radiusY: Float) = adjustSpacing(radiusY)
        override fun onRotationChanged(angle: Float) = rotate(angle)
    }

    /** The distance of each side line from the centre line: the radial view's Y radius. */
    var lineSpacing: Float
        get() = radiusY
        set(value) {
            radiusY = value
        }

    private val touchSlop = DepthUtils.dpToPx(20f)

    private var dragMode = DRAG_NONE
    private var lastX = 0f
    private var lastY = 0f
    private var lastTwoFingerAngle = 0f

    override fun onDraw(canvas: Canvas) = drawInMaskSpace(canvas) {
        // Long enough to cross the view at any angle and zoom.
        val half = (width + height) / postScale
        for (y in floatArrayOf(0f, -lineSpacing, lineSpacing)) {
            it.drawLine(-half, y, half, y, strokePaint)
        }
        it.drawCircle(0f, 0f, pointRadius / postScale, pointPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (shouldSkipTouchEvent) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val distance = abs(distanceFromCenterLine(event))
                dragMode = if (abs(distance - lineSpacing) < touchSlop / postScale) DRAG_SPACING else DRAG_CENTER
                lastX = event.x
                lastY = event.y
                gestureListener.onGestureBegin()
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                dragMode = DRAG_ROTATE
                lastTwoFingerAngle = twoFingerAngle(event)
            }
            MotionEvent.ACTION_MOVE -> when (dragMode) {
                DRAG_CENTER -> {
                    centerX += (event.x - lastX) / postScale
                    centerY += (event.y - lastY) / postScale
                    lastX = event.x
                    lastY = event.y
                    gestureListener.onCenterChanged(centerX, centerY)
                }
                DRAG_SPACING -> {
                    lineSpacing = abs(distanceFromCenterLine(event))
                    gestureListener.onRadiusChanged(radiusX, lineSpacing)
                }
                DRAG_ROTATE -> if (event.pointerCount >= 2) {
                    val angle = twoFingerAngle(event)
                    rotationAngle += angle - lastTwoFingerAngle
                    lastTwoFingerAngle = angle
                    gestureListener.onRotationChanged(rotationAngle)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> if (dragMode == DRAG_ROTATE) {
                dragMode = DRAG_NONE
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragMode = DRAG_NONE
                gestureListener.onGestureEnd()
            }
        }
        return true
    }

    /** Signed distance of a touch from the centre line, in the view's unzoomed pixels. */
    private fun distanceFromCenterLine(event: MotionEvent): Float = mapToRingSpace(PointF(event.x, event.y)).y

    private fun twoFingerAngle(event: MotionEvent): Float =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()

    private companion object {
        const val DRAG_NONE = 0
        const val DRAG_CENTER = 1
        const val DRAG_SPACING = 2
        const val DRAG_ROTATE = 3
    }
}
