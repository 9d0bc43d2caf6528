/*
 * A two-axis pad where a thumb bitmap is dragged over a rounded background, and its position is
 * reported as valueX and valueY in 0 to 1. Styled attributes give the thumb image, a background
 * colour or drawable, and the starting values. onSizeChanged turns size and padding into the
 * thumb's travel bounds and places the thumb from the stored values. A drag starts only near the
 * thumb; while dragging, the listener receives new values and dotted crosshair lines are drawn
 * through the thumb.
 */
package com.weltetec.depthEditor.app.page.camera.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import app.context.ScreenUtil
import app.ui.resids.StyleableIds
import kotlin.math.pow
import kotlin.math.sqrt

class SmileyControlView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
) : View(context, set, 0) {

    interface OnValueChangedListener {
        fun onValueChanged(x: Float, y: Float)
    }

    interface OnTouchEventListener {
        fun onTouch(event: MotionEvent)
    }

    private var valueChangedListener: OnValueChangedListener? = null

    private var touchEventListener: OnTouchEventListener? = null

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.LTGRAY
    }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val thumbWidth = ScreenUtil.dpToPx(24f)
    private val thumbHeight = ScreenUtil.dpToPx(24f)

    private var thumbBitmap: Bitmap? = null

    private var thumbDrawable: Drawable? = null
    /**
     * Set only when the background attribute holds a colour. onDraw falls back to light grey when
     * neither this nor thumbDrawable is set.
     */
    private var placeholderColor: Int? = null

    /**
     * These keep their attribute values until onSizeChanged runs. Changing them later moves the
     * thumb only after updateThumbPosition is called.
     */
    var valueX = DEFAULT_VALUE
    var valueY = DEFAULT_VALUE

    private val dotPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Draws dotCount + 1 dots, starting half a spacing from the start point, with steps of length
     * / dotCount along the line. Example: with a 60px line and 12px spacing, dots sit at 6, 18,
     * 30, 42, 54 and 66px.
     */
    private fun drawDottedLine(canvas: Canvas, startX: Float, startY: Float, endX: Float, endY: Float) {
        val length = sqrt((endX - startX).pow(2) + (endY - startY).pow(2))

        val dotSpacing = ScreenUtil.dpToPx(6f).toFloat()
        val dotCount = (length / dotSpacing).toInt()
        val dotRadius = ScreenUtil.dpToPx(1f).toFloat()

        val dx = (endX - startX) / length * dotSpacing / 2
        val dy = (endY - startY) / length * dotSpacing / 2

        for (i in 0..dotCount) {
            val cx = startX + dx + i * (endX - startX) / dotCount
            val cy = startY + dy + i * (endY - startY) / dotCount
            canvas.drawCircle(cx, cy, dotRadius, dotPaint)
        }
    }

    /**
     * This is declared before the init block, so it is already set when the fallback thumb is
     * drawn there.
     */
    private val thumbRadius = minOf(thumbWidth, thumbHeight) / 2f
    private var thumbX = 0f
    private var thumbY = 0f

    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * These are the bounds of the thumb centre, set in onSizeChanged. While they are all zero, the
     * thumb sits at the view's top-left corner.
     */
    private var minX = 0f
    private var maxX = 0f
    private var minY = 0f
    private var maxY = 0f

    private var dragging = false
    /**
     * This is the grab point relative to the thumb centre, so the thumb does not jump to the
     * finger when a drag begins.
     */
    private var dragOffsetX = 0f
    private var dragOffsetY = 0f

    companion object {
        const val DEFAULT_VALUE = 0.5f

        /**
         * When a BitmapDrawable already has the requested size, its own bitmap is returned.
         * Otherwise the drawable's bounds are changed and it is rendered into a new ARGB_8888
         * bitmap.
         */
        fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
            if (drawable is BitmapDrawable && drawable.bitmap.width == width && drawable.bitmap.height == height) {
                return drawable.bitmap
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            return bitmap
        }
    }

    init {
        context.obtainStyledAttributes(set, StyleableIds.blurAttrs, 0, 0).run {
            try {
                getDrawable(3)?.let {
                    thumbBitmap = drawableToBitmap(it, thumbWidth, thumbHeight)
                } ?: run {
                    // Without a thumb attribute, a red circle of thumbRadius is used as the thumb
                    // image.
                    thumbBitmap = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888).apply {
                        val canvas = Canvas(this)
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            color = Color.RED
                        }
                        canvas.drawCircle(thumbWidth / 2f, thumbHeight / 2f, thumbRadius, paint)
                    }
                }

                // The background attribute may hold either a color or a drawable
                if (hasValue(0)) {
                    peekValue(0)?.type?.let { type ->
                        if (type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                            placeholderColor = getColor(0, Color.LTGRAY)
                        } else {
                            thumbDrawable = getDrawable(0)
                        }
                    }
                }

                // Values from attributes outside 0 to 1 are clamped, so the thumb always starts
                // inside its bounds.
                valueX = getFloat(1, DEFAULT_VALUE).coerceIn(0f, 1f)
                valueY = getFloat(2, DEFAULT_VALUE).coerceIn(0f, 1f)
            } finally {
                recycle()
            }
        }
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (viewWidth - paddingRight).toFloat()
        val bottom = (viewHeight - paddingBottom).toFloat()
        val rect = RectF(left, top, right, bottom)

        // A new wrapper is built on every draw and given the padded rectangle as its bounds.
        thumbDrawable?.let {
            RoundedCornerDrawable(it).run {
                setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
                draw(canvas)
            }
        } ?: run {
            backgroundPaint.color = placeholderColor ?: Color.LTGRAY
            canvas.drawRoundRect(rect, 20f, 20f, backgroundPaint)
        }

        if (dragging) {
            // The crosshair spans the whole view, padding included, and appears only while
            // dragging.
            drawDottedLine(canvas, 0f, thumbY, width.toFloat(), thumbY)
            drawDottedLine(canvas, thumbX, 0f, thumbX, height.toFloat())
        }

        thumbBitmap?.let {
            // The bitmap is offset by half its size, so thumbX and thumbY mark its centre.
            canvas.drawBitmap(
                it, thumbX - thumbWidth / 2f, thumbY - thumbHeight / 2f, bitmapPaint
            )
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h

        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = paddingRight.toFloat()
        val bottom = paddingBottom.toFloat()

        val drawableWidth = w - left - right
        val drawableHeight = h - top - bottom

        // If the padded area is no larger than the thumb on either axis, both axes collapse to the
        // centre point. The thumb then stays put, and drags report 0.5.
        if (drawableWidth <= thumbWidth) {
            minX = left + drawableWidth / 2f
            maxX = minX
            minY = top + drawableHeight / 2f
            maxY = minY
        } else if (drawableHeight <= thumbHeight) {
            minX = left + drawableWidth / 2f
            maxX = minX
            minY = top + drawableHeight / 2f
            maxY = minY
        } else {
            // Example: with a width of 300px, no padding and a 48px thumb, minX = 24 and maxX =
            // 276.
            minX = left + thumbWidth / 2f
            maxX = left + drawableWidth - thumbWidth / 2f
            minY = top + thumbHeight / 2f
            maxY = top + drawableHeight - thumbHeight / 2f
        }

        // Placing the thumb again from valueX and valueY keeps its relative position across
        // resizes.
        updateThumbPosition()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x
        val touchY = event.y
        // The touch listener sees every event before this view handles it. The method returns true
        // for every action, so the view consumes the whole gesture.
        touchEventListener?.onTouch(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val dx = touchX - thumbX
                val dy = touchY - thumbY
                val distanceSq = dx * dx + dy * dy
                // A touch counts as a grab within 1.5 thumb radii of the centre. For example, a
                // 12px radius accepts touches up to 18px away.
                val radiusExpand = thumbRadius * 1.5f

                if (distanceSq <= radiusExpand * radiusExpand) {
                    dragging = true
                    dragOffsetX = dx
                    dragOffsetY = dy
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    dragOffsetX = 0f
                    dragOffsetY = 0f
                    invalidate()
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val newX = (touchX - dragOffsetX).coerceIn(minX, maxX)
                    val newY = (touchY - dragOffsetY).coerceIn(minY, maxY)

                    // Clamped moves that leave the thumb where it was send no callback and cause
                    // no redraw.
                    if (newX != thumbX || newY != thumbY) {
                        thumbX = newX
                        thumbY = newY

                        // Example: with minX 24, maxX 276 and thumbX 150, valueX = 126 / 252 =
                        // 0.5.
                        valueX = if (maxX - minX > 0) (thumbX - minX) / (maxX - minX) else 0.5f
                        valueY = if (maxY - minY > 0) (thumbY - minY) / (maxY - minY) else 0.5f

                        valueChangedListener?.onValueChanged(valueX, valueY)

                        invalidate()
                    }
                }
                return true
            }

            else -> {}
        }

        return true
    }

    /**
     * This does not notify the value listener. Example: valueX 0.25 between 24 and 276 puts thumbX
     * at 87.
     */
    fun updateThumbPosition() {
        thumbX = minX + valueX * (maxX - minX)
        thumbY = minY + valueY * (maxY - minY)

        thumbX = thumbX.coerceIn(minX, maxX)
        thumbY = thumbY.coerceIn(minY, maxY)

        invalidate()
    }

    fun setOnValueChangedListener(listener: OnValueChangedListener?) {
        this.valueChangedListener = listener
    }

    fun setOnTouchEventChangeListener(listener: OnTouchEventListener?) {
        this.touchEventListener = listener
    }
}
