/*
 * Draws a horizontal slider and turns touches into a value kept within 0..100. Every size comes
 * from the view's height, and the knob radius is half of it. The track runs from start to end, one
 * knob radius in from each side, so the knob never leaves the view. Touches go from onTouchEvent
 * to a GestureAdapter, whose callbacks map x to a value, store it, notify the listener and redraw.
 * setup fixes the range and registers the listener; setValue moves the knob without notifying
 * anyone.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.media3.GeometryUtils
import gesture.GestureAdapter
import numeric.FloatUtils

class  ScrollOperateView(
    context: Context,
    attrs: AttributeSet
) : View(
    context, attrs
) {

    /**
     * One Paint is shared by all drawing, and onDraw switches its color between the white layers
     * and the highlight layers.
     */
    private val paint = Paint()
    private var maxValue: Float = 100f
    private var minValue: Float = 0f

    private var currentValue: Float = 50f

    /** Accent of the start dot, the fill and the knob; the fragment sets it through setHighlightColor. */
    private var highlightColor: Int = 0xFFEEA135L.toInt()

    /**
     * These are computed on each call from the current height, so they follow layout changes, and
     * before layout they are all 0. A height of 70 gives a knob radius of 35, a dot radius of 14
     * and a track 10 thick.
     */
    private fun getCircleRadius() = height / 2f
    private fun getSmallCircleRadius() = height / 5f
    private fun getLineHeight() = height / 7f
    private fun getCenterY() = height / 2f
    private val start get() = getCircleRadius()
    private val end get() = width - getCircleRadius()

    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * Every write to currentValue goes through here, so the value always stays in [minValue,
     * maxValue].
     */
    private fun setCurrentValue(value: Float) {
        currentValue = GeometryUtils.clampFloat(value, minValue, maxValue)
    }

    private var valueListener: ValueChangeListener? = null

    fun setup(maxB: Float, valueListener: ValueChangeListener) {
        // Out-of-range input returns before anything changes, so no listener is registered and the
        // old value stays.
        if (maxB < 0 || maxB > 100) {
            return
        }
        minValue = 0f
        maxValue = 100f
        setCurrentValue(maxB)
        this.valueListener = valueListener
        invalidate()
    }

    private val touchHelper: GestureAdapter = object : GestureAdapter() {
        override fun onDown(dx: Float, dy: Float, event: MotionEvent?, view: View?) {
        }

        // Maps the touch x between start and end onto the value range.
        private fun applyValue(event: MotionEvent) {
            val clampedX = GeometryUtils.clampFloat(event.x, start, end)
            val ratio = GeometryUtils.normalizeFloat(clampedX, start, end)
            val value = ratio * (maxValue - minValue) + minValue
            setCurrentValue(value)
        }

        override fun onDrag(view: View?, event: MotionEvent?, dx: Float, dy: Float, tx: Float, ty: Float) {
            applyValue(event ?: return)
            valueListener?.onValueReleased(currentValue)
            invalidate()
        }

        override fun onUp(view: View?, event: MotionEvent?, dx: Float, dy: Float, tx: Boolean) {
            applyValue(event ?: return)
            valueListener?.onValueChanging(currentValue)
            invalidate()
        }

        override fun onCancel(dx: Float, dy: Float, event: MotionEvent?, view: View?) {
            applyValue(event ?: return)
            valueListener?.onValueChanging(currentValue)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // With width 400 and height 70, start is 35 and end is 365, so a ratio of 0.5 puts the
        // knob at 35 + 330 × 0.5 = 200.
        val progressRatio = GeometryUtils.normalizeFloat(currentValue, minValue, maxValue)
        val progressPos = start + (end - start) * progressRatio

        paint.color = 0xffffffff.toInt()
        canvas.drawRect(
            start,
            getCenterY() - getLineHeight() / 2,
            end,
            getCenterY() + getLineHeight() / 2,
            paint
        )

        canvas.drawCircle(
            end,
            getCenterY(),
            getSmallCircleRadius(),
            paint
        )

        // The highlight layers are drawn after the white track and end dot, so the fill and knob
        // paint over them.
        paint.color = highlightColor
        canvas.drawCircle(
            start,
            getCenterY(),
            getSmallCircleRadius(),
            paint
        )

        canvas.drawRect(
            start,
            getCenterY() - getLineHeight() / 2,
            progressPos, getCenterY() + getLineHeight() / 2,
            paint
        )

        canvas.drawCircle(
            progressPos,
            getCenterY(),
            getCircleRadius(),
            paint
        )
    }

    interface ValueChangeListener {

        fun onValueReleased(value: Float)

        fun onValueChanging(value: Float)

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return touchHelper.onTouch(this, event)
    }

    fun setHighlightColor(color: Int) {
        highlightColor = color
        invalidate()
    }

    fun setValue(value: Float) {
        // Near-equal values are skipped to avoid a redundant redraw, and this path never calls the
        // listener.
        if (!FloatUtils.isAlmostEqual(value, currentValue)) {
            setCurrentValue(value)
            invalidate()
        }
    }
}
