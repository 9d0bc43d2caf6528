/*
 * A 0 to 100 seek bar drawn as a thin rounded track with a dot at each end, a filled part up to
 * the progress and a round thumb on top. Touch x positions pass through xToProgress. Every change,
 * from touch or from setProgress, goes through setProgressInternal, which stores the value,
 * redraws and notifies the listener with a fromUser flag. Colors are read by index from
 * StyleableIds.reflectionAttrs, with the property values as defaults.
 */
package com.weltetec.depthEditor.app.page.camera.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.ui.resids.StyleableIds
import depth.util.DepthUtils

class SeekbarView1 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private var progress = 0
    private val maxProgress = 100

    var thumbColor = Color.parseColor("#eea135")
    var trackColor = Color.WHITE
    var progressColor = Color.parseColor("#eea135")
    var nodeColor = Color.WHITE

    private val thumbRadius = DepthUtils.dpToPx(7f)
    /**
     * onDraw copies thumbColor into this paint on every pass, so thumbColor decides the thumb's
     * color.
     */
    private val thumbPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor("#EEA135")
    }

    private var seekBarListener: OnSeekBarChangeListener? = null

    init {
        context.theme.obtainStyledAttributes(attrs, StyleableIds.reflectionAttrs, 0, 0).apply {
            try {
                // Each getColor falls back to the value already in the property when the attribute
                // is absent.
                thumbColor = getColor(7, thumbColor)
                trackColor = getColor(8, trackColor)
                progressColor =
                    getColor(1, progressColor)
                nodeColor =
                    getColor(0, nodeColor)
            } finally {
                recycle()
            }
        }
    }

    fun xToProgress(x: Float): Int {
        val innerWidth = width - paddingLeft - paddingRight
        // x is offset by paddingLeft and scaled against the inner width. With innerWidth
        // 200, x - paddingLeft = 50 gives 25, and points past either end clamp to 0 or 100.
        val value = ((x - paddingLeft) * maxProgress / innerWidth).toInt()
        return value.coerceIn(0, maxProgress)
    }

    private fun setProgressInternal(newProgress: Int, fromUser: Boolean) {
        // Equal values return early, so repeated touch events within the same whole step do not
        // call the listener again.
        if (newProgress == progress) return
        progress = newProgress
        invalidate()
        seekBarListener?.onProgressChanged(this, progress, fromUser)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val innerWidth = width - paddingLeft - paddingRight
        val innerHeight = height - paddingTop - paddingBottom

        // This uses integer arithmetic: innerWidth 200 with progress 37 gives 7400 / 100 = 74 px
        // of fill.
        val progressWidth = (innerWidth * progress) / maxProgress

        // 画背景条（半圆角为高度一半）- 白色背景
        val backgroundRect = RectF(
            paddingLeft.toFloat(),
            (paddingTop + innerHeight / 2 - 3).toFloat(),
            (paddingLeft + innerWidth).toFloat(),
            (paddingTop + innerHeight / 2 + 3).toFloat()
        )
        // The track is 6px tall and centered on paddingTop + innerHeight / 2.
        paint.color = trackColor
        canvas.drawRoundRect(backgroundRect, 3f, 3f, paint)

        // 画左边端点
        paint.color = thumbColor
        // The end dots sit 3dp in from each end of the padded track.
        canvas.drawCircle(
            (paddingLeft + DepthUtils.dpToPx(3f)).toFloat(),
            paddingTop + innerHeight / 2f,
            DepthUtils.dpToPx(3f).toFloat(),
            paint
        )

        // The right end dot switches to thumbColor once progress reaches the maximum, which
        // matches the full fill.
        if (progress < maxProgress) {
            paint.color = nodeColor
        } else {
            paint.color = thumbColor
        }

        // 画右边端点
        canvas.drawCircle(
            (paddingLeft + innerWidth - DepthUtils.dpToPx(3f)).toFloat(),
            paddingTop + innerHeight / 2f,
            DepthUtils.dpToPx(3f).toFloat(),
            paint
        )

        // 画进度条 - 橙色进度
        val progressRect = RectF(
            paddingLeft.toFloat(),
            (paddingTop + innerHeight / 2 - 3).toFloat(),
            (paddingLeft + progressWidth).toFloat(),
            (paddingTop + innerHeight / 2 + 3).toFloat()
        )
        // The fill is drawn after the end dots, so it lies over the track and the left dot.
        paint.color = progressColor
        canvas.drawRoundRect(progressRect, 3f, 3f, paint)

        thumbPaint.color = thumbColor
        // Near either end of the track, the thumb centre is held at 7dp or at innerWidth minus 7dp
        // instead of following the fill's right edge.
        val thumbRigth = if (progressWidth - DepthUtils.dpToPx(7f) < 0) {
            DepthUtils.dpToPx(7f).toFloat()
        } else if (progressWidth > innerWidth - DepthUtils.dpToPx(7f)) {
            (innerWidth - DepthUtils.dpToPx(7f)).toFloat()
        } else {
            progressRect.right
        }
        canvas.drawCircle(
            thumbRigth,
            paddingTop + innerHeight / 2f,
            thumbRadius.toFloat(),
            thumbPaint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Down and move are always consumed, so the later events of the gesture keep coming to
            // this view.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // 按下或移动时更新进度
                setProgressInternal(xToProgress(event.x), true)
                return true // 消费事件
            }

            // Up and cancel apply the final position, then hand the event to View so its click
            // handling still runs.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 抬起或取消时更新进度
                setProgressInternal(xToProgress(event.x), true)
                return super.onTouchEvent(event)
            }
        }
        return super.onTouchEvent(event)
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener) {
        this.seekBarListener = listener
    }

    // 监听接口
    interface OnSeekBarChangeListener {
        /**
         * fromUser is true for touch changes and false for setProgress.
         */
        fun onProgressChanged(seekBar: SeekbarView1, progress: Int, fromUser: Boolean)
    }

    fun setProgress(progress: Int) {
        setProgressInternal(progress, false)
    }
}
