/*
 * Draws an editable ellipse mask with four radius handles and a center marker, and turns touch
 * gestures into changes of its center, radii and rotation. Drawing and hit testing share one
 * transform chain: the external post-translate, the post-scale around a pivot, then the ellipse
 * center, then its rotation. mapToRingSpace runs that chain backwards so touches can be tested
 * against handles in ellipse space. One finger drags the center, or, if it lands on a handle,
 * rotates the ellipse and resizes that axis; two fingers rotate and pinch-scale both radii. Each
 * change is reported through gestureListener, which must be assigned before the first touch.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.prefs.MiscHelper
import depth.util.DepthUtils
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The protected paints, mapToRingSpace and drawInMaskSpace let subclasses draw and hit test in the
 * same ellipse space.
 */
open class ValvoVelRadialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    /*声明接口：用于通知手势事件*/
    interface GestureListener {
        /**
         * Called from ACTION_UP and ACTION_CANCEL; onGestureBegin is called from ACTION_DOWN
         * unless shouldSkipTouchEvent is set.
         */
        fun onGestureEnd()
        fun onGestureBegin()
        /**
         * Reported only while one finger drags away from every handle; values are in the same
         * space as centerX and centerY.
         */
        fun onCenterChanged(centerX: Float, centerY: Float)
        /**
         * Reported after a handle drag changes an axis and after each pinch step, always with both
         * radii.
         */
        fun onRadiusChanged(radiusX: Float, radiusY: Float)
        /**
         * Degrees; after the % 360 the value lies strictly between -360 and 360.
         */
        fun onRotationChanged(angle: Float)
    }

    /**
     * Every touch branch calls this listener, so a touch before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gestureListener: GestureListener
    /**
     * When true, ACTION_DOWN returns false, so Android sends no further events of that gesture and
     * no listener call happens.
     */
    var shouldSkipTouchEvent = false

    // 画布变换参数（缩放/平移） - 供外部同步
    var postScale = 1f
    /**
     * Unlike the ellipse properties, these transform values do not invalidate on set, so whoever
     * changes them must also invalidate the view.
     */
    var postScaleCenterX = 0f
    var postScaleCenterY = 0f
    var postTranslateX = 0f
    var postTranslateY = 0f


    // 椭圆参数
    var centerX: Float = 0f
        set(value) {
            // Each ellipse property redraws on assignment, so the gesture code can assign them
            // directly; they live in the space before the post-scale and post-translate.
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

    /**
     * Degrees, as Canvas.rotate takes them; also drives the inverse rotation in mapToRingSpace and
     * in the single-finger move.
     */
    var rotationAngle: Float = 0f
        set(value) {
            field = value; invalidate()
        }

    // 触摸状态
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Set on ACTION_DOWN by hit testing the handles; while either is set, single-finger moves
     * rotate and resize instead of moving the center.
     */
    private var isDraggingRadiusX = false
    private var isDraggingRadiusY = false
    /**
     * Angle in degrees of the touch in ellipse space when a handle was grabbed.
     */
    private var startAngleOffset = 0f
    private var isReversedX = false
    private var isReversedY = false

    /**
     * Baseline for two-finger rotation, from getPointerAngle when the second pointer lands or
     * after a pointer lifts.
     */
    private var initialTwoFingerAngle = 0f
    private var initialRotation = 0f

    /**
     * Finger spacing when the second finger landed; pinch scale is measured against it.
     */
    private var initialPinchDistance = 0f

    // 样式
    val centerCircleRadius = DepthUtils.dpToPx(4f)
    /**
     * Sizes in pixels; onDraw divides them by postScale so the markers keep this size on screen at
     * any zoom.
     */
    val outerRingRadius = DepthUtils.dpToPx(9f)
    val pointRadius = DepthUtils.dpToPx(5f)

    // 多指状态跟踪
    private var primaryPointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * Overwritten by every ACTION_POINTER_DOWN, so with three fingers it holds the latest one.
     */
    private var secondaryPointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * Scale reached at the previous pinch step; dividing by it turns the cumulative scale into a
     * per-event factor.
     */
    private var lastPinchScale = 1f

    // 初始化画笔
    protected val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = DepthUtils.dpToPx(2f).toFloat()
    }

    protected val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private val outerRingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = DepthUtils.dpToPx(2f).toFloat()
    }

    /**
     * The post transform comes first so the ellipse follows the zoomed and panned canvas; the
     * center and rotation then put the origin at the ellipse center along its axes, so every shape
     * below is drawn around (0,0).
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()

        canvas.translate(postTranslateX, postTranslateY)
        canvas.scale(postScale, postScale, postScaleCenterX, postScaleCenterY)
        // 椭圆形状和控制考虑模型中心点，也就是椭圆中心
        canvas.translate(centerX, centerY)
        canvas.rotate(rotationAngle)

        val oval = RectF(-radiusX, -radiusY, radiusX, radiusY)
        // Canvas scale multiplies stroke widths, so at postScale 2 this gives 1dp in canvas units
        // and still 2dp on screen.
        strokePaint.strokeWidth = DepthUtils.dpToPx(2f) / postScale

        canvas.drawOval(oval, strokePaint)

        // 绘制半径控制点
        // 右侧控制点
        canvas.drawCircle(radiusX, 0f, pointRadius / postScale, pointPaint)
        // 左侧控制点
        canvas.drawCircle(-radiusX, 0f, pointRadius / postScale, pointPaint)
        // 下侧控制点
        canvas.drawCircle(0f, radiusY, pointRadius / postScale, pointPaint)
        // 上侧控制点
        canvas.drawCircle(0f, -radiusY, pointRadius / postScale, pointPaint)

        // 绘制中心点
        canvas.drawCircle(0f, 0f, centerCircleRadius / postScale, centerPaint)

        // 绘制中心外环
        val ringRadius = outerRingRadius / postScale
        outerRingPaint.strokeWidth = DepthUtils.dpToPx(2f) / postScale
        canvas.drawCircle(0f, 0f, ringRadius, outerRingPaint)

        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (shouldSkipTouchEvent) {
            return false
        }
        // Each handled branch returns true; a MOVE with more than two pointers, or with one
        // pointer whose id is lost, falls through to View.onTouchEvent.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The id is kept rather than the index because indices shift as fingers come and
                // go.
                primaryPointerId = event.getPointerId(0)
                lastTouchX = event.x
                lastTouchY = event.y

               // In ellipse space the handles sit at (±radiusX, 0) and (0, ±radiusY) whatever the
               // rotation, so hit tests need no trigonometry.
               val localTouchPoint=mapToRingSpace(PointF(event.x,event.y))

                // Measured in ring space. For the X and Y handles it is divided by postScale, which
                // keeps that hit area about 30 px on screen.
                val radius = 30f

                // On the left handle, dragging outward gives a negative local dx, so the move code
                // subtracts the delta.
                isReversedX =
                    localTouchPoint.isWithinRadius(
                            radius / postScale,PointF(-radiusX, 0f))

                isDraggingRadiusX =
                    localTouchPoint.isWithinRadius(
                            radius / postScale, PointF(-radiusX, 0f)
                        ) ||
                            localTouchPoint.isWithinRadius(
                            radius / postScale,
                            PointF(radiusX, 0f)
                        )

                val radius2=radius/postScale

                isReversedY =
                    localTouchPoint.isWithinRadius(radius2, PointF(0f,-radiusY))

                isDraggingRadiusY =
                    (localTouchPoint.isWithinRadius(radius2, PointF(0f,-radiusY)) ||
                            localTouchPoint.isWithinRadius(
                                radius2,
                                PointF(0f, radiusY)
                            ))



                // Rotation baselines are taken only on a handle grab; the move code measures the
                // touch angle against startAngleOffset.
                if (isDraggingRadiusX||isDraggingRadiusY) {
                    val reverseAngle=Math.toDegrees(atan2(localTouchPoint.y.toDouble(), localTouchPoint.x.toDouble())).toFloat()
                    startAngleOffset = reverseAngle
                    initialRotation = rotationAngle
                }

                gestureListener.onGestureBegin()

                // Resets the pinch factor so an earlier gesture's scale doesn't skew the next
                // pinch.
                lastPinchScale = 1.0f
                return true
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                secondaryPointerId = event.getPointerId(event.actionIndex)

                // Baselines are taken only when the second finger arrives; a third finger leaves
                // them untouched.
                if (event.pointerCount == 2) {
                    initialTwoFingerAngle = getPointerAngle(event)
                    initialPinchDistance = getPointerDistance(event)
                    initialRotation = rotationAngle
                    lastPinchScale = 1f
                }

                // 更新主要触点坐标
                val primaryIndex = event.findPointerIndex(primaryPointerId)
                // findPointerIndex returns -1 for an unknown id, the same value as
                // INVALID_POINTER_ID, so this checks the primary pointer is still down.
                if (primaryIndex != MotionEvent.INVALID_POINTER_ID) {
                    lastTouchX = event.getX(primaryIndex)
                    lastTouchY = event.getY(primaryIndex)
                }

                return true
            }

            MotionEvent.ACTION_MOVE -> {

                val primaryIndex = if (event.pointerCount == 1) event.findPointerIndex(primaryPointerId) else -1

                if (event.pointerCount == 1 && primaryIndex != MotionEvent.INVALID_POINTER_ID) {

                    val touchX = event.getX(primaryIndex)
                    val touchY = event.getY(primaryIndex)
                    val dx = touchX - lastTouchX
                    val dy = touchY - lastTouchY
                    lastTouchX = touchX
                    lastTouchY = touchY

                    // Rotates the screen delta by -rotationAngle into ellipse axes: at
                    // rotationAngle 90, a screen move of (0, 10) gives localDx 10 and localDy 0,
                    // so a downward drag on the right handle lengthens radiusX.
                    val angleRad = Math.toRadians(-rotationAngle.toDouble())
                    val cosA = Math.cos(angleRad).toFloat()
                    val sinA = Math.sin(angleRad).toFloat()
                    val localDx = dx * cosA - dy * sinA
                    val localDy = dx * sinA + dy * cosA

                    if (!isDraggingRadiusX && !isDraggingRadiusY) {
                        // 移动椭圆中心点
                        centerX += dx
                        centerY += dy
                        gestureListener.onCenterChanged(centerX, centerY)
                    } else {
                        // 调整旋转与半径
                        val mapedTouchPoint=mapToRingSpace(PointF(touchX,touchY))

                        // mapToRingSpace already removes the current rotation, so the result is
                        // the grab-time rotation plus the change in the touch's screen angle; e.g.
                        // grabbed at local 0° with rotation 30°, a touch now at screen 50° maps to
                        // local 20°, offset 20, rotation 50.
                        val angleOffset= Math.toDegrees(atan2(mapedTouchPoint.y.toDouble(), mapedTouchPoint.x.toDouble())).toFloat()-startAngleOffset

                        rotationAngle =(initialRotation+angleOffset)%360
                        gestureListener.onRotationChanged(rotationAngle)

                        // Carrying the result forward keeps the step above absolute rather than
                        // cumulative, since the next mapping subtracts this new angle.
                        initialRotation=rotationAngle

                        if (isDraggingRadiusX) {
                            radiusX =if(isReversedX) radiusX - localDx else radiusX + localDx
                            // Each axis stays at least 20 units in ellipse space during a handle
                            // drag.
                            radiusX = radiusX.coerceAtLeast(20f)
                            gestureListener.onRadiusChanged(radiusX, radiusY)
                        }

                        if (isDraggingRadiusY) {
                            radiusY = if(isReversedY) radiusY - localDy else radiusY + localDy
                            radiusY = radiusY.coerceAtLeast(20f)
                            gestureListener.onRadiusChanged(radiusX, radiusY)
                        }
                    }

                    invalidate()

                    return true
                }

                if (event.pointerCount == 2) {
                    val currentAngle = getPointerAngle(event)
                    // Half the change in the fingers' angle is applied, so a 90° twist turns the
                    // ellipse 45°.
                    val deltaAngle = (currentAngle - initialTwoFingerAngle)/2f
                    rotationAngle=(initialRotation+deltaAngle)%360
                    gestureListener.onRotationChanged(rotationAngle)

                    val currentDistance = getPointerDistance(event)
                    // Guards the division; getPointerDistance gives 0 when fewer than two pointers
                    // were down or both touched the same spot.
                    if (initialPinchDistance > 0) {
                        val currentScale = (currentDistance / initialPinchDistance)
                        // Example: baseline 200px, now 220 gives scale 1.1 and factor 1.1; at 242
                        // the scale is 1.21 and the factor 1.21 / 1.1 = 1.1 again.
                        val deltaScale=currentScale/lastPinchScale

                        lastPinchScale=currentScale

                        radiusX*=deltaScale
                        radiusY*=deltaScale
                        // Pinch limits differ from the handle drag: each radius stays between 50
                        // and the view's width or height.
                        radiusX=radiusX.coerceIn(50f, width.toFloat())
                        radiusY=radiusY.coerceIn(50f, height.toFloat())

                        gestureListener.onRadiusChanged(radiusX, radiusY)

                    }
                    invalidate()
                    return true
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val upId = event.getPointerId(event.actionIndex)

                // If the primary finger lifts, the secondary takes its role so single-finger
                // tracking continues with it.
                if (upId == primaryPointerId) {
                    primaryPointerId = secondaryPointerId
                } else if (upId == secondaryPointerId) {
                    secondaryPointerId = MotionEvent.INVALID_POINTER_ID
                }

                // The event still counts the lifting pointer, hence minus one.
                val activePointers = event.pointerCount - 1


                if (activePointers == 1 && primaryPointerId != MotionEvent.INVALID_POINTER_ID) {

                    val idx = event.findPointerIndex(primaryPointerId)

                    if (idx != MotionEvent.INVALID_POINTER_ID) {
                        lastTouchX = event.getX(idx)
                        lastTouchY = event.getY(idx)
                        // Back to one finger: handle flags are cleared so the remaining finger
                        // moves the center instead of resuming a handle drag.
                        isDraggingRadiusX = false
                        isDraggingRadiusY = false
                        isReversedX = false
                        isReversedY = false
                        initialTwoFingerAngle = 0f
                    }
                } else if (activePointers >= 2) {

                    // Two or more fingers remain: rebaseline rotation so the new pair does not
                    // make the ellipse jump.
                    initialTwoFingerAngle = getPointerAngle(event)
                    initialRotation = rotationAngle
                }

                // 更新主要触点当前坐标
                val newIndex = event.findPointerIndex(primaryPointerId)
                if (newIndex != MotionEvent.INVALID_POINTER_ID) {
                    lastTouchX = event.getX(newIndex)
                    lastTouchY = event.getY(newIndex)
                }

                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Full reset so the next ACTION_DOWN starts with no handle, no pointer ids and
                // pinch factor 1.
                primaryPointerId = MotionEvent.INVALID_POINTER_ID
                secondaryPointerId = MotionEvent.INVALID_POINTER_ID
                isDraggingRadiusX = false
                isDraggingRadiusY = false
                isReversedX = false
                isReversedY = false

                gestureListener.onGestureEnd()
                lastPinchScale = 1.0f
                return true
            }
        }

        if (super.onTouchEvent(event)) {
            return true
        }

        return false
    }

    /**
     * Angle in degrees of the line from the primary to the secondary finger, found by id; returns
     * 0 when either is missing.
     */
    private fun getPointerAngle(event: MotionEvent): Float {
        if (event.pointerCount < 2) return 0f

        val indexPrimary = event.findPointerIndex(primaryPointerId)
        val indexSecondary = event.findPointerIndex(secondaryPointerId)
        if (indexPrimary == -1 || indexSecondary == -1) return 0f

        val x1 = event.getX(indexPrimary)
        val y1 = event.getY(indexPrimary)
        val x2 = event.getX(indexSecondary)
        val y2 = event.getY(indexSecondary)

        return Math.toDegrees(atan2((y2 - y1).toDouble(), (x2 - x1).toDouble())).toFloat()
    }

    // 将视图坐标转换为椭圆局部坐标（去除平移、缩放与旋转）
    protected fun mapToRingSpace(point: PointF): PointF {
        // Undoes onDraw's transforms in reverse: post-translate, post-scale about its pivot,
        // center offset, then rotation by -rotationAngle. For X, with translate 0, postScale 2,
        // pivot 0 and centerX 100, a touch at x 300 becomes 150 and then 50.
        val tx = point.x - postTranslateX
        val pivotX = postScaleCenterX
        var ty = point.y - postTranslateY
        val pivotY = postScaleCenterY
        // Y is undone through MiscHelper.normalizeValue with the pivot and scale, not the inline
        // formula used for X.
        ty = MiscHelper.normalizeValue(ty, pivotY, postScale, pivotY)
        val undoScaleX = (tx - pivotX) / postScale + pivotX
        val undoScaleY = ty
        val localX = undoScaleX - centerX
        val localY = undoScaleY - centerY

        val angleRad = Math.toRadians((-rotationAngle).toDouble())
        val cosA = Math.cos(angleRad).toFloat()
        val sinA = Math.sin(angleRad).toFloat()
        val rotatedX = localX * cosA - localY * sinA
        val rotatedY = localX * sinA + localY * cosA

        return PointF(rotatedX, rotatedY)
    }

    /**
     * Draws the rectangle and linear handles in the mask's own space, set up as onDraw does it,
     * with the outline kept at 2dp on screen.
     */
    protected fun drawInMaskSpace(canvas: Canvas, draw: (Canvas) -> Unit) {
        // Only strokePaint's width is set here; other paints are left to the lambda, and
        // save/restore keeps its transform changes local.
        canvas.save()
        canvas.translate(postTranslateX, postTranslateY)
        canvas.scale(postScale, postScale, postScaleCenterX, postScaleCenterY)
        canvas.translate(centerX, centerY)
        canvas.rotate(rotationAngle)
        strokePaint.strokeWidth = DepthUtils.dpToPx(2f) / postScale
        draw(canvas)
        canvas.restore()
    }

    /**
     * Uses pointer indices 0 and 1 rather than the tracked ids, giving the spacing of the first
     * two pointers in the event.
     */
    private fun getPointerDistance(event: MotionEvent): Float {
        if (event.pointerCount < 2) return 0f
        val x1 = event.getX(0)
        val y1 = event.getY(0)
        val x2 = event.getX(1)
        val y2 = event.getY(1)
        return sqrt((x2 - x1).toDouble().pow(2.0) + (y2 - y1).toDouble().pow(2.0)).toFloat()
    }

    private fun PointF.isWithinRadius(radius: Float,anchorPoint:PointF): Boolean {
        val dx = x - anchorPoint.x
        val dy = y - anchorPoint.y
        // Compares squared lengths, so no square root is needed; a point exactly on the radius
        // counts as inside.
        return (dx * dx + dy * dy) <= (radius * radius)
    }
}
