/*
 * Draws a horizontal slider: a black rounded track, a gradient fill from the left edge to just
 * past the thumb, and a white thumb whose centre follows position. updateShader, run from
 * onSizeChanged, fixes the gradient's end for the position, startColor and endColor current at
 * that call. After any of them changes, updateShader must run again before the next draw for the
 * fill to follow. Touches only turn the x coordinate into a 0..1 fraction passed to cb, and
 * position is never written here.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import depth.util.DepthUtils
import app.media3.GeometryUtils
import gesture.GestureAdapter

class DSLRLutSlider(
    context: Context,
    attributeSet: AttributeSet
) : View(context, attributeSet) {
    private val cornerRadius by lazy { DepthUtils.dpToPx(30f).toFloat() }
    private val thumbInset by lazy { DepthUtils.dpToPx(2f).toFloat() }

    private val bgPaint = Paint().apply {
        color = Color.BLACK
    }

    private val thumbPaint = Paint().apply {
        color = Color.WHITE
    }

    private val fillPaint = Paint()

    /**
     * Read by updateShader and onDraw as the thumb's fraction along its travel. Setting it does
     * not redraw the view.
     */
    var position = 0f
    var startColor = Color.WHITE
    var endColor = Color.BLACK

    private val gradient = LinearGradient(0f, 0f, 1f, 0f, startColor, endColor, Shader.TileMode.CLAMP)

    fun updateShader() {
        val thumbRadius = this.height * 0.375f

        val centerPoint = this.height * 0.5f
        val drawWidth = GeometryUtils.minFloat(centerPoint, this.width - thumbRadius)
        val drawHeight = GeometryUtils.maxFloat(this.width - thumbRadius, centerPoint)
        val drawX = GeometryUtils.mapValueToRange(this.position, drawWidth, drawHeight)

        // The gradient ends at drawX + thumbRadius + thumbInset, the fill's usual right edge in
        // onDraw, so endColor lands at the thumb rather than at the track's end.
        this.fillPaint.shader = LinearGradient(
            0f, 0f,
            drawX + thumbRadius + this.thumbInset, 0f,
            this.startColor, this.endColor,
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), this.cornerRadius, this.cornerRadius, this.bgPaint)

        val thumbRadius = this.height * 0.375f
        val centerPoint = this.height * 0.5f

        // The thumb centre travels from h / 2 to width - thumbRadius, and min/max keep the two
        // ends ordered when the view is very short. Example with h = 40 and w = 200: thumbRadius
        // is 15 and the travel is 20..185.
        val drawWidth = GeometryUtils.minFloat(centerPoint, this.width - thumbRadius)
        val drawHeight = GeometryUtils.maxFloat(this.width - thumbRadius, centerPoint)

        val drawX = GeometryUtils.mapValueToRange(this.position, drawWidth, drawHeight)
        // The fill reaches thumbInset past the thumb's right side. Near the start, drawX * 2 caps
        // it: at drawX 20 the fill is at most 40 wide.
        canvas.drawRoundRect(
            0f,
            0f,
            GeometryUtils.minFloat(drawX * 2f, drawX + thumbRadius + this.thumbInset),
            this.height.toFloat(),
            this.cornerRadius, this.cornerRadius,
            this.fillPaint
        )

        canvas.drawCircle(drawX, this.height / 2f, thumbRadius, this.thumbPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.updateShader()
    }

    // region gestures
    private val touchHandler = object : GestureAdapter() {
        fun toFraction(x: Float): Float {
            // Divides by the full view width, not by the thumb's travel, then clamps to 0..1.
            return GeometryUtils.clampFloat(x / this@DSLRLutSlider.width, 0f, 1f)
        }

        override fun onDown(x: Float, y: Float, e: MotionEvent?, view: View?) {
            if (e == null) return

            val tempX = this.toFraction(e.x)
            this@DSLRLutSlider.cb(tempX)
        }

        override fun onGestureEnd(view: View?, e: MotionEvent?, x: Float, y: Float, click: Boolean) {
            if (e == null) return

            val tempX = this.toFraction(e.x)
            this@DSLRLutSlider.cb(tempX)
        }

        // Uses the x parameter rather than e.x, so it reports even when e is null.
        override fun onMove(view: View?, e: MotionEvent?, x: Float, y: Float, dx: Float, dy: Float) {
            val tempX = this.toFraction(x)
            this@DSLRLutSlider.cb(tempX)
        }

        override fun onUp(view: View?, e: MotionEvent?, x: Float, y: Float, flag: Boolean) {
            if (e == null || !flag) return

            val tempX = this.toFraction(e.x)
            this@DSLRLutSlider.cb(tempX)
        }
    }

    var cb: (Float) -> Unit = { _ -> }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return touchHandler.onTouch(this@DSLRLutSlider, event)
    }
    // endregion
}
