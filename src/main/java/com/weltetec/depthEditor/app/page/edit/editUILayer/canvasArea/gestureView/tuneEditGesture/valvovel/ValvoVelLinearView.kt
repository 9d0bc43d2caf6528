package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import depth.util.DepthUtils
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Handles of the linear mask: a centre line with one line lineSpacing away on each side. One
 * finger on a side line changes the spacing, one finger elsewhere moves the centre, two fingers
 * rotate. Geometry is in canvas pixels before the post zoom and pan, applied as in the radial view.
 */
class ValvoVelLinearView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    interface GestureListener {
        fun onGestureEnd()
        /** Called when a gesture starts. */
        fun endInteraction()
        fun adjustSpacing(spacing: Float)
        fun moveCenter(offsetX: Float, offsetY: Float)
        fun rotate(angle: Float)
    }

    lateinit var gestureListener: GestureListener
    var shouldSkipTouchEvent = false

    var postScale = 1f
    var postScaleCenterX = 0f
    var postScaleCenterY = 0f
    var postTranslateX = 0f
    var postTranslateY = 0f

    var centerX: Float = 0f
        set(value) {
            field = value; invalidate()
        }
    var centerY: Float = 0f
        set(value) {
            field = value; invalidate()
        }
    var rotationAngle: Float = 0f
        set(value) {
            field = value; invalidate()
        }
    var lineSpacing: Float = 0f
        set(value) {
            field = value; invalidate()
        }

    private val pointRadius = DepthUtils.dpToPx(5f)
    private val touchSlop = DepthUtils.dpToPx(20f)

    private var dragMode = DRAG_NONE
    private var lastX = 0f
    private var lastY = 0f
    private var lastTwoFingerAngle = 0f

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(postTranslateX, postTranslateY)
        canvas.scale(postScale, postScale, postScaleCenterX, postScaleCenterY)
        canvas.translate(centerX, centerY)
        canvas.rotate(rotationAngle)
        linePaint.strokeWidth = DepthUtils.dpToPx(2f) / postScale
        // Long enough to cross the view at any angle and zoom.
        val half = (width + height) / postScale
        canvas.drawLine(-half, 0f, half, 0f, linePaint)
        canvas.drawLine(-half, -lineSpacing, half, -lineSpacing, linePaint)
        canvas.drawLine(-half, lineSpacing, half, lineSpacing, linePaint)
        canvas.drawCircle(0f, 0f, pointRadius / postScale, pointPaint)
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (shouldSkipTouchEvent) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val distance = abs(distanceFromCenterLine(event.x, event.y))
                dragMode = if (abs(distance - lineSpacing) < touchSlop / postScale) DRAG_SPACING else DRAG_CENTER
                lastX = event.x
                lastY = event.y
                gestureListener.endInteraction()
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
                    gestureListener.moveCenter(centerX, centerY)
                }
                DRAG_SPACING -> {
                    lineSpacing = abs(distanceFromCenterLine(event.x, event.y))
                    gestureListener.adjustSpacing(lineSpacing)
                }
                DRAG_ROTATE -> if (event.pointerCount >= 2) {
                    val angle = twoFingerAngle(event)
                    rotationAngle += angle - lastTwoFingerAngle
                    lastTwoFingerAngle = angle
                    gestureListener.rotate(rotationAngle)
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
    private fun distanceFromCenterLine(x: Float, y: Float): Float {
        val sx = (x - postTranslateX - postScaleCenterX) / postScale + postScaleCenterX - centerX
        val sy = (y - postTranslateY - postScaleCenterY) / postScale + postScaleCenterY - centerY
        val rad = Math.toRadians(-rotationAngle.toDouble())
        return sx * Math.sin(rad).toFloat() + sy * Math.cos(rad).toFloat()
    }

    private fun twoFingerAngle(event: MotionEvent): Float =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()

    private companion object {
        const val DRAG_NONE = 0
        const val DRAG_CENTER = 1
        const val DRAG_SPACING = 2
        const val DRAG_ROTATE = 3
    }
}
