/*
 * The view's only value state is the chosen segment. setCurrentSegment clamps it and redraws,
 * onDraw lights the segments up to it, and onTouchEvent maps the finger's x to a segment. The
 * listener hears the final segment only on release or cancel.
 */
package com.weltetec.depthEditor.app.page.camera.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A seek bar of equal segments (the flash power levels 0..4). Touching picks the segment under the
 * finger; the listener hears when tracking starts and, on release, which segment is chosen.
 */
class CustomSeekbarView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) :
    View(context, set) {

    interface OnSeekBarChangeListener {
        fun onStartTrackingTouch(seekBar: CustomSeekbarView)
        fun onStopTrackingTouch(seekBar: CustomSeekbarView, progress: Int)
    }

    private val segmentCount = 5
    private var currentSegment = 0
    private var listener: OnSeekBarChangeListener? = null

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener) {
        this.listener = listener
    }

    fun setCurrentSegment(segment: Int) {
        currentSegment = segment.coerceIn(0, segmentCount - 1)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The gap is a quarter of the height and also serves as the corner radius; a 500x40 view
        // gets gap 10 and segment width (500 - 10*4) / 5 = 92.
        val gap = height / 4f
        val segmentWidth = (width - gap * (segmentCount - 1)) / segmentCount
        for (i in 0 until segmentCount) {
            // Segments up to the current one are lit.
            paint.color = if (i <= currentSegment) Color.parseColor("#eea135") else Color.parseColor("#66ffffff")
            val left = i * (segmentWidth + gap)
            canvas.drawRoundRect(left, 0f, left + segmentWidth, height.toFloat(), gap, gap, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before layout the width is 0, and the division below would have nothing to scale by, so
        // touches are ignored.
        if (width <= 0) return false
        // x is scaled to 0..5 and truncated: x = 260 on width 500 gives 2.6, which is segment 2.
        // The clamp keeps a drag past either edge, such as x = -60 (giving -0.6 and then 0), or x
        // at the width itself, in 0..4.
        val segment = (event.x / width * segmentCount).toInt().coerceIn(0, segmentCount - 1)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onStartTrackingTouch(this)
                setCurrentSegment(segment)
            }
            MotionEvent.ACTION_MOVE -> setCurrentSegment(segment)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setCurrentSegment(segment)
                // Reports currentSegment after the clamp, so the listener always gets 0..4; a
                // CANCEL also reports the segment under the last position.
                listener?.onStopTrackingTouch(this, currentSegment)
            }
        }
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving after DOWN.
        return true
    }
}
