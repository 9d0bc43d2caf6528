/*
 * Draws a vertical slider: a gradient bar centered in the view, a white strip across it marking
 * value, and an optional drawable beside the strip. Dragging maps the touch y linearly onto
 * minValue..maxValue, with minValue at the top, stores the result through setValue and reports it
 * to listener. The range, colors and drawable come from styled attributes read in init.
 */
package com.weltetec.depthEditor.app.page.cyriLix.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import app.context.ScreenUtil
import app.media3.GeometryUtils
import app.ui.resids.StyleableIds
import gesture.GestureAdapter
import kotlin.math.abs

@Suppress("LocalVariableName")
class AdjustColorBar constructor(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    var listener: Listener? = null
    private val paint = Paint()
    private val thumbPaint = Paint()
    private val thumbHeight by lazy { ScreenUtil.dpToPx(4f) }
    private val barRadius by lazy { ScreenUtil.dpToPx(6f).toFloat() }
    private val thumbRadius by lazy { ScreenUtil.dpToPx(10f).toFloat() }
    private var thumbDrawable: Drawable? = null

    @ColorInt
    private var colorStart: Int = Color.TRANSPARENT

    @ColorInt
    private var colorEnd: Int = Color.TRANSPARENT
    private var gradient: LinearGradient? = null

    var minValue = 0.0
    var maxValue = 1.0

    /**
     * The property setter is renamed on the JVM so it does not clash with setValue(Double), which
     * clamps and redraws; assigning value directly does neither.
     */
    @set:JvmName("setValueField")
    var value = 0.0

    init {
        // Attributes are read by index: 1 is the thumb drawable, 4 and 0 are the gradient's start
        // and end colors, and 3 and 2 are the minimum and maximum.
        val array = context.theme.obtainStyledAttributes(attributeSet, StyleableIds.shadowAttrs, 0, 0)
        try {
            array.run {
                thumbDrawable = getDrawable(1)
                try {
                    colorStart = Color.parseColor(getString(4))
                    colorEnd = Color.parseColor(getString(0))
                } catch (e: Exception) {
                }
                minValue = getFloat(3, 0f).toDouble()
                maxValue = getFloat(2, 1f).toDouble()
                // An inverted range is repaired to one unit wide, e.g. min 5 and max 2 give max 6
                // and a starting value of 5.5.
                if (maxValue < minValue) {
                    maxValue = minValue + 1.0
                }
                value = (maxValue + minValue) / 2.0f
                thumbPaint.color = Color.WHITE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The bar takes 39% of the width and is centered, e.g. width 100 gives a bar from 30.5 to
        // 69.5.
        val barWidth = width * 0.39f
        val barHeight = height.toFloat()
        val barLeft = (width - barWidth) / 2f
        val thumbFactor = GeometryUtils.normalizeDouble(this.value, minValue, maxValue)
        // The strip is centered on the value's height, so at minValue half of it sits above the
        // top edge; e.g. height 200 and a factor of 0.25 center it at y 50.
        val thumbY = thumbFactor * barHeight - thumbHeight / 2f
        val thumbSize = width * 0.305f

        // The shader is built once from the height at the first draw and reused afterwards.
        if (gradient == null) {
            paint.shader = LinearGradient(
                0f, 0f, 0f, barHeight,
                colorStart, colorEnd, Shader.TileMode.CLAMP
            ).also {
                gradient = it
            }
        }

        canvas.drawRoundRect(barLeft, 0f, barLeft + barWidth, barHeight, barRadius, barRadius, paint)

        canvas.drawRoundRect(
            barLeft - thumbHeight,
            thumbY,
            barLeft + barWidth + thumbHeight,
            thumbY + thumbHeight,
            thumbRadius,
            thumbRadius,
            thumbPaint
        )

        // The drawable is a square 30.5% of the width wide, with its left edge on the bar's right
        // edge, centered on the strip.
        thumbDrawable?.run {
            val drawY = thumbY + thumbHeight / 2f
            setBounds(
                (barLeft + barWidth).toInt(),
                (drawY - thumbSize / 2f).toInt(),
                (barLeft + barWidth + thumbSize).toInt(),
                (drawY + thumbSize / 2f).toInt()
            )
        }
        thumbDrawable?.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return touchHandler.onTouch(this, event)
    }

    /**
     * Clamps to the range and returns without redrawing when the change is below 1e-6.
     */
    fun setValue(value: Double) {
        val result =
            GeometryUtils.clampDouble(value, minValue, maxValue).takeIf { abs(this.value - it) >= 1e-6 }
                ?: return
        this.value = result
        invalidate()
    }

    /**
     * Only onDrag changes the value; the second-pointer and transform callbacks are empty, so
     * extra fingers leave the bar alone.
     */
    private val touchHandler: GestureAdapter = object : GestureAdapter() {
        override fun onCancel(x: Float, y: Float, event: MotionEvent?, view: View?) {
            listener?.onTouchStart()
        }

        override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View?) {
            listener?.onTouchEnd()
        }

        override fun onDrag(
            view: View?,
            event: MotionEvent?,
            x: Float,
            y: Float,
            dx: Float,
            dy: Float,
        ) {
            event ?: return
            // y is clamped to the view, then mapped linearly: range 0..1, height 200 and y 50 give
            // 0.25.
            val newY = GeometryUtils.clampFloat(event.y, 0f, height.toFloat())
            setValue((maxValue - minValue) * (newY / height) + minValue)
            listener?.onValueChanged(value)
        }

        override fun onSecondDown(view: View?, event: MotionEvent?) {

        }

        override fun onSecondUp(view: View?, event: MotionEvent?) {

        }

        override fun onTransform(
            view: View?,
            event: MotionEvent?,
            x: Float,
            y: Float,
            scaleX: Float,
            scaleY: Float,
        ) {

        }

        override fun onUp(
            view: View?,
            event: MotionEvent?,
            x: Float,
            y: Float,
            isSupportedDrag: Boolean,
        ) {
            listener?.onTouchStart()
        }
    }

    interface Listener {
        fun onTouchStart()

        fun onTouchEnd()

        fun onValueChanged(value: Double)
    }
}
