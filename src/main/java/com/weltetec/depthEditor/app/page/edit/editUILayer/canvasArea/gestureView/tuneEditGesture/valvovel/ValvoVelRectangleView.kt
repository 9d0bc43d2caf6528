package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import depth.util.DepthUtils
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Handles of the rectangle mask: one finger on a side handle changes that half-size, one finger
 * elsewhere moves the centre, two fingers rotate. Geometry is in canvas pixels before the post
 * zoom and pan, which are applied on top like the radial view does.
 */
class ValvoVelRectangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    interface GestureListener {
        fun onGestureEnd()
        fun onGestureStart()
        fun onCenterChanged(centerX: Float, centerY: Float)
        fun onRadiusChanged(radiusX: Float, radiusY: Float)
        fun onRotationChanged(angle: Float)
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
    var radiusX: Float = 0f
        set(value) {
            field = value; invalidate()
        }
    var radiusY: Float = 0f
        set(value) {
            field = value; invalidate()
        }
    var rotationAngle: Float = 0f
        set(value) {
            field = value; invalidate()
        }

    private val pointRadius = DepthUtils.dpToPx(5f)
    private val touchSlop = DepthUtils.dpToPx(20f)

    private var dragMode = DRAG_NONE
    private var lastX = 0f
    private var lastY = 0f
    private var lastTwoFingerAngle = 0f

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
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
        // Divided by postScale so lines and handles keep their screen size at any zoom.
        strokePaint.strokeWidth = DepthUtils.dpToPx(2f) / postScale
        canvas.drawRect(-radiusX, -radiusY, radiusX, radiusY, strokePaint)
        val r = pointRadius / postScale
        canvas.drawCircle(radiusX, 0f, r, pointPaint)
        canvas.drawCircle(-radiusX, 0f, r, pointPaint)
        canvas.drawCircle(0f, radiusY, r, pointPaint)
        canvas.drawCircle(0f, -radiusY, r, pointPaint)
        canvas.drawCircle(0f, 0f, r, pointPaint)
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (shouldSkipTouchEvent) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val local = toLocal(event.x, event.y)
                val slop = touchSlop / postScale
                dragMode = when {
                    abs(abs(local.x) - radiusX) < slop && abs(local.y) < slop -> DRAG_RADIUS_X
                    abs(abs(local.y) - radiusY) < slop && abs(local.x) < slop -> DRAG_RADIUS_Y
                    else -> DRAG_CENTER
                }
                lastX = event.x
                lastY = event.y
                gestureListener.onGestureStart()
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
                DRAG_RADIUS_X -> {
                    radiusX = abs(toLocal(event.x, event.y).x)
                    gestureListener.onRadiusChanged(radiusX, radiusY)
                }
                DRAG_RADIUS_Y -> {
                    radiusY = abs(toLocal(event.x, event.y).y)
                    gestureListener.onRadiusChanged(radiusX, radiusY)
                }
                DRAG_ROTATE -> if (event.pointerCount >= 2) {
                    val angle = twoFingerAngle(event)
                    rotationAngle += angle - lastTwoFingerAngle
                    lastTwoFingerAngle = angle
                    gestureListener.onRotationChanged(rotationAngle)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> if (dragMode == DRAG_ROTATE) {
                // The finger left on the view does not take over a drag.
                dragMode = DRAG_NONE
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragMode = DRAG_NONE
                gestureListener.onGestureEnd()
            }
        }
        return true
    }

    /** Undoes the pan, the zoom, the centre and the rotation, in reverse order of onDraw. */
    private fun toLocal(x: Float, y: Float): PointF {
        val sx = (x - postTranslateX - postScaleCenterX) / postScale + postScaleCenterX - centerX
        val sy = (y - postTranslateY - postScaleCenterY) / postScale + postScaleCenterY - centerY
        val rad = Math.toRadians(-rotationAngle.toDouble())
        val cos = Math.cos(rad).toFloat()
        val sin = Math.sin(rad).toFloat()
        return PointF(sx * cos - sy * sin, sx * sin + sy * cos)
    }

    private fun twoFingerAngle(event: MotionEvent): Float =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()

    private companion object {
        const val DRAG_NONE = 0
        const val DRAG_CENTER = 1
        const val DRAG_RADIUS_X = 2
        const val DRAG_RADIUS_Y = 3
        const val DRAG_ROTATE = 4
    }
}
