/*
 * Draws a horizontal seek bar with a thumb, a track with a dot at each end, and a fill that runs
 * between a secondary anchor and the thumb. Colours and shadow blur come from styled attributes.
 * onDraw lays everything out from the current progress values, first as a blurred shadow pass and
 * then as a coloured pass. Touches and setProgress both go through updateProgress, which redraws
 * and notifies the listener only when a value changes.
 */
package com.weltetec.depthEditor.app.page.camera.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.ui.resids.StyleableIds
import app.context.DisplayUtil

class SeekbarView2 @JvmOverloads constructor(context: Context, set: AttributeSet?) :
    View(context, set, 0) {


    interface OnSeekBarChangeListener {
        fun onProgressChanged(seekbar: SeekbarView2, progress: Int, fromUser: Boolean)
    }

    /**
     * Progress and secondaryProgress are treated as parts of this value in both drawing and touch
     * mapping.
     */
    private val max = 100

    private val trackPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    var thumbColor = Color.parseColor("#eea135")
    var trackColor = Color.WHITE
    var progressColor = Color.parseColor("#eea135")
    var nodeColor = Color.WHITE
    var shadowColor = Color.parseColor("#33000000")
    var shadowRadius = 0f

    val progressRect = RectF()
    val trackRect = RectF()

    private val thumbRadius = DisplayUtil.dpToPx(7f)
    private val thumbPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = thumbColor
    }

    private val shadowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = shadowColor
    }

    private var progress = 0

    /**
     * This is the other end of the filled bar, so the fill can extend left or right of the thumb.
     * A value of 0 also turns the left end dot to thumbColor.
     */
    private var secondaryProgress = 0

    private var seekBarListener: OnSeekBarChangeListener? = null

    init {
        // Attribute indexes refer to positions in StyleableIds.reflectionAttrs. thumbPaint has
        // already taken the default thumbColor, but onDraw sets it again on every frame.
        context.theme.obtainStyledAttributes(set, StyleableIds.reflectionAttrs, 0, 0).run {
            try {
                thumbColor = getColor(7, thumbColor)
                trackColor = getColor(8, trackColor)
                progressColor =
                    getColor(1, progressColor)
                nodeColor = getColor(0, nodeColor)
                shadowColor = getColor(3, shadowColor)
                shadowRadius = getDimension(6, shadowRadius)
                // Without a positive radius, shadowPaint keeps the default shadowColor and no
                // blur, so the shadow pass draws unblurred shapes.
                if (shadowRadius > 0f) {
                    shadowPaint.color = shadowColor
                    shadowPaint.maskFilter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
                }
            } finally {
                recycle()
            }
        }
        // A software layer is used because BlurMaskFilter is not applied under hardware
        // acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Example: with a width of 200px and 10px of padding on each side, x = 100 gives (90 × 100 /
     * 180) = 50. Points outside the padded area clamp to 0 or 100.
     */
    private fun xToProgress(x: Float): Int {
        val width = width - paddingLeft - paddingRight
        return ((x - paddingLeft) * max / width).toInt().coerceIn(0, max)
    }

    /**
     * Values are stored as given, and only touch input is clamped by xToProgress. An unchanged
     * pair returns early, so the listener is not called twice for the same values.
     */
    fun updateProgress(newProgress: Int, newSecondary: Int, fromUser: Boolean) {
        if (newProgress == progress && secondaryProgress == newSecondary) return
        secondaryProgress = newSecondary
        progress = newProgress
        invalidate()
        seekBarListener?.onProgressChanged(this, progress, fromUser)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // CLEAR mode erases the canvas to transparent, whatever colour is passed.
        canvas.drawColor(Color.RED, PorterDuff.Mode.CLEAR)

        // Here w is the track length between two 9dp end insets, and uC is the left inset.
        // Example: with 1dp = 2px and a width of 436px, w = 400, and progress 25 gives fgX = 100,
        // placing the thumb centre at 118px.
        val w = width - DisplayUtil.dpToPx(18f)
        val h = height

        val fgX = (w * progress / max)

        // The fill rectangle takes the smaller of this point and the thumb as its left edge. So
        // secondary 50 and progress 25 fill from 118px to 218px in the example above.
        val secondaryX = w * secondaryProgress / max + DisplayUtil.dpToPx(9f).toFloat()



        val i = h / 2
        val uH = DisplayUtil.dpToPx(1f)
        val uC = DisplayUtil.dpToPx(9f)

        val lineRect = RectF(
            uC.toFloat(), (i - uH).toFloat(), (uC + w).toFloat(), (i + uH).toFloat()
        )

        progressRect.set(
            Math.min(secondaryX, uC + fgX.toFloat()),
            (i - uH).toFloat(),
            Math.max(secondaryX, uC + fgX.toFloat()),
            (i + uH).toFloat()
        )

        // The shadow pass repeats the track, the end dots and the thumb under the coloured pass
        // that follows.
        canvas.drawRoundRect(
            lineRect,
            DisplayUtil.dpToPx(1.5f).toFloat(),
            DisplayUtil.dpToPx(1.5f).toFloat(),
            shadowPaint
        )
        canvas.drawCircle(
            uC.toFloat(),
            h.toFloat() / 2,
            DisplayUtil.dpToPx(3f).toFloat(),
            shadowPaint
        )
        canvas.drawCircle(
            (w + uC).toFloat(),
            h.toFloat() / 2,
            DisplayUtil.dpToPx(3f).toFloat(),
            shadowPaint
        )
        canvas.drawCircle(
            (uC + fgX.toFloat()),
            h.toFloat() / 2,
            thumbRadius.toFloat(),
            shadowPaint
        )

        trackPaint.color = trackColor
        canvas.drawRoundRect(
            lineRect,
            DisplayUtil.dpToPx(1.5f).toFloat(),
            DisplayUtil.dpToPx(1.5f).toFloat(),
            trackPaint
        )
        if (secondaryProgress == 0) {
            trackPaint.color = thumbColor
        } else {
            trackPaint.color = nodeColor
        }
        canvas.drawCircle(
            uC.toFloat(),
            h.toFloat() / 2,
            DisplayUtil.dpToPx(3f).toFloat(),
            trackPaint
        )

        // The right end dot switches to thumbColor only once progress reaches max.
        if (progress < max) {
            trackPaint.color = nodeColor
        } else {
            trackPaint.color = thumbColor
        }
        canvas.drawCircle(
            (w + uC).toFloat(),
            h.toFloat() / 2,
            DisplayUtil.dpToPx(3f).toFloat(),
            trackPaint
        )

        trackPaint.color = progressColor
        // This corner radius is in raw pixels, unlike the dp-based radius of the track.
        canvas.drawRoundRect(progressRect, 3f, 3f, trackPaint)

        thumbPaint.color = thumbColor
        canvas.drawCircle(
            (uC + fgX.toFloat()),
            h.toFloat() / 2,
            thumbRadius.toFloat(),
            thumbPaint
        )
    }

    /**
     * DOWN, MOVE, UP and CANCEL all set progress from the touch x with fromUser true. Returning
     * true on DOWN keeps the later events of the gesture coming here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                updateProgress(xToProgress(event.x), secondaryProgress, true)
                true
            }

            MotionEvent.ACTION_MOVE -> {
                updateProgress(xToProgress(event.x), secondaryProgress, true)
                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                updateProgress(xToProgress(event.x), secondaryProgress, true)
                super.onTouchEvent(event)
            }

            else -> super.onTouchEvent(event)
        }
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener) {
        this.seekBarListener = listener
    }

    /**
     * Programmatic changes keep the current secondary value and report fromUser as false.
     */
    fun setProgress(progress: Int) {
        updateProgress(progress, secondaryProgress, false)
    }

}
