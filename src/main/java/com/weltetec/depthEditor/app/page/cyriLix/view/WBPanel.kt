/*
 * Draws a two-axis picker: a stretched background, a dashed cross through the center and a thumb
 * drawable at (valueX, valueY), with X growing left to right and Y growing bottom to top. A drag
 * maps the touch point onto both ranges, stores the pair through setValues and reports it to
 * listener. Code can also call setValues to set both values at once.
 */
package com.weltetec.depthEditor.app.page.cyriLix.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.media3.GeometryUtils
import depth.util.DepthUtils
import gesture.GestureAdapter
import androidx.core.content.ContextCompat
import kotlin.math.abs

class WBPanel constructor(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    var listener: Listener? = null
    private val lineWidth by lazy { DepthUtils.dpToPx(2f) }
    private val gridSpacing by lazy { DepthUtils.dpToPx(4f) }
    private val thumbSize by lazy { DepthUtils.dpToPx(24f) }
    private val gridPaint = Paint().apply {
        color = Color.WHITE
    }
    /**
     * Both drawables are looked up once at construction; a null one is skipped in onDraw.
     */
    private var backgroundDrawable: Drawable? = ContextCompat.getDrawable(context, 2131231532)
    private var thumbDrawable: Drawable? = ContextCompat.getDrawable(context, 2131231530)
    var minX: Double = 0.0
    var maxX: Double = 100.0
    var minY: Double = 0.0
    var maxY: Double = 100.0
    var valueX: Double = 50.0
    var valueY: Double = 50.0

    /**
     * Both values are clamped to their ranges; the view redraws only if either one moved by at
     * least 1e-6.
     */
    fun setValues(x: Double, y: Double) {
        val valueX = GeometryUtils.clampDouble(x, minX, maxX)
        val valueY = GeometryUtils.clampDouble(y, minY, maxY)
        if (abs(valueX - this.valueX) < 1e-6 && abs(valueY - this.valueY) < 1e-6) return
        this.valueX = valueX
        this.valueY = valueY
        invalidate()
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        // The fields are public and may be set directly, so they are clamped again before
        // normalizing; Y is flipped so maxY lands at the top.
        val tempValueX = GeometryUtils.normalizeDouble(GeometryUtils.clampDouble(valueX, minX, maxX), minX, maxX)
        val tempValueY =
            1f - GeometryUtils.normalizeDouble(GeometryUtils.clampDouble(valueY, minY, maxY), minY, maxY)

        backgroundDrawable?.run {
            setBounds(0, 0, width, height)
            draw(canvas)
        }

        // Each dash is gridSpacing long with an equal gap; the integer division plus one carries
        // the dashes to the far edge, e.g. width 100 and spacing 10 give 6 dashes starting at 0,
        // 20, 40, 60, 80 and 100.
        val gridCountX = (width / (gridSpacing * 2)) + 1
        val gridCountY = (height / (gridSpacing * 2)) + 1
        // lineLeft is the y of the horizontal row's top edge, centered on half the height.
        val lineLeft = (height / 2f) - (lineWidth / 2f)
        var offset = 0f
        var top = 0f

        // Dashed horizontal line through the middle
        for (index in 1..gridCountX) {
            canvas.drawRect(
                offset,
                lineLeft,
                offset + gridSpacing,
                lineLeft + lineWidth,
                gridPaint
            )
            offset += gridSpacing * 2
        }
        // Dashed vertical line through the middle
        offset = (width / 2f) - (lineWidth / 2f)
        for (index in 1..gridCountY) {
            canvas.drawRect(
                offset,
                top,
                offset + lineWidth,
                top + gridSpacing,
                gridPaint
            )
            top += gridSpacing * 2
        }

        thumbDrawable?.run {
            // The thumb is a thumbSize square centered on the value's position, so it overhangs
            // the edges at the range ends.
            val valueXDimens = tempValueX * width
            val valueYDimens = tempValueY * height
            setBounds(
                (valueXDimens - thumbSize / 2f).toInt(),
                (valueYDimens - thumbSize / 2f).toInt(),
                (valueXDimens + thumbSize / 2f).toInt(),
                (valueYDimens + thumbSize / 2f).toInt(),
            )
        }
        thumbDrawable?.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return touchHandler.onTouch(this, event)
    }

    /**
     * Only onDrag changes the values; the other callbacks just notify listener.
     */
    private val touchHandler: GestureAdapter = object : GestureAdapter() {
        override fun onCancel(x: Float, y: Float, event: MotionEvent?, view: View?) {
            listener?.onTouchStart()
        }

        override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View?) {
            listener?.onTouchEnd()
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

        override fun onDrag(
            view: View?,
            event: MotionEvent?,
            x: Float,
            y: Float,
            dx: Float,
            dy: Float,
        ) {
            event ?: return
            // Both coordinates are clamped to the view and scaled to 0..1, and y is flipped:
            // height 200 and y 50 give 0.75, which lerpRange over 0..100 turns into 75.
            val dtY = GeometryUtils.clampFloat(event.y, 0f, height.toFloat()) / height
            val dtX = GeometryUtils.clampFloat(event.x, 0f, width.toFloat()) / width

            // calc x
            val valueX = GeometryUtils.lerpRange(dtX, minX, maxX)
            // calc y
            val valueY = GeometryUtils.lerpRange(1f - dtY, minY, maxY)
            setValues(valueX, valueY)
            // The listener gets the stored, clamped pair, and it is called even when setValues
            // returned early.
            listener?.onValuesChanged(this@WBPanel.valueX, this@WBPanel.valueY)
        }
    }

    interface Listener {
        fun onTouchStart()

        fun onTouchEnd()

        fun onValuesChanged(valueX: Double, valueY: Double)
    }
}
