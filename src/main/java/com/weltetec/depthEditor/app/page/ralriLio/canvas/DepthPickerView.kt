/*
 * Draws a round color marker: a shadowed white circle, a ring filled with the current color, and a
 * small white-outlined dot of the same color. Everything is laid out in a square design space of
 * size pixels and scaled to the view's actual width and height.
 */
package com.weltetec.depthEditor.app.page.ralriLio.canvas

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.context.ScreenUtil

class DepthPickerView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    var color = 0
        set(value) {
            // Skips the repaint when the color is unchanged; before any set the ring uses 0, which
            // is fully transparent.
            if (field == value) return
            field = value
            ringPaint.color = value
            invalidate()
        }

    val size = ScreenUtil.dpToPx(126f) //方形，宽高相等
    private val ringOuterDiameter = ScreenUtil.dpToPx(120f)
    private val ringInnerDiameter = ScreenUtil.dpToPx(100f)
    private val dotSize = ScreenUtil.dpToPx(10f)
    private val strokeWidth = ScreenUtil.dpToPx(3f)
    private val shadowRadius = ScreenUtil.dpToPx(4f)
    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xffffffff.toInt()
        style = Paint.Style.STROKE
        strokeWidth = this@DepthPickerView.strokeWidth.toFloat()
        setShadowLayer(shadowRadius.toFloat(), 0f, 0f, 0xff000000.toInt())
    }
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xffffffff.toInt()
        style = Paint.Style.STROKE
        strokeWidth = ScreenUtil.dpToPx(1f).toFloat()
        setShadowLayer(shadowRadius.toFloat(), 0f, 0f, 0xff000000.toInt())
    }
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@DepthPickerView.color
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width: Int = width
        val height: Int = height
        val sx = size.toFloat() / width
        val sy = size.toFloat() / height
        // A 252-px-wide view with size 126 px gives sx 0.5, so the drawing is enlarged twofold.
        canvas.scale(1f / sx, 1f / sy, 0f, 0f)
        val cx = size / 2f
        val cy = size / 2f
        val radius = size / 2f - strokeWidth
        canvas.drawCircle(cx, cy, radius - shadowRadius, outerPaint)
        ringPaint.style = Paint.Style.STROKE
        // In dp, the stroke is 10 wide and centred at 55 minus 4, so the ring spans 46 to 56,
        // meeting the white circle drawn at 60 minus 4.
        ringPaint.strokeWidth = (ringOuterDiameter - ringInnerDiameter) / 2f
        canvas.drawCircle(
            cx,
            cy,
            (ringOuterDiameter / 2f + ringInnerDiameter / 2f) / 2f - shadowRadius,
            ringPaint
        )
        canvas.drawCircle(cx, cy, dotSize / 2f, innerPaint)
        ringPaint.style = Paint.Style.FILL
        ringPaint.strokeWidth = dotSize / 2f
        canvas.drawCircle(cx, cy, (dotSize - ScreenUtil.dpToPx(1f)) / 2f, ringPaint)
        // Reverses the earlier scale so the canvas is returned at its incoming scale.
        canvas.scale(sx, sy, 0f, 0f)
    }
}
