/*
 * A vertical slider view that keeps an integer progress from 0 to 100, draws a rounded bar filled
 * with a vertical gradient from startColor to endColor, and draws a thumb drawable whose top edge
 * sits at thumbY. Progress and thumbY are kept in step both ways: setProgress and onSizeChanged
 * turn progress into thumbY (100 at the top, 0 at the bottom), while touch events turn thumbY back
 * into progress. Only touch changes notify the listener; setProgress does not. viewHeight is set
 * only in onSizeChanged, so before layout the thumb range is zero and thumbY stays 0.
 */
package com.weltetec.depthEditor.app.page.camera.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import compat.ResourceCompat.DrawableLoader
import kotlin.math.max
import kotlin.math.min
import app.media3.GeometryUtils.clampFloat
import app.media3.GeometryUtils.clampInt
import app.media3.GeometryUtils.mapValueToRange
import app.media3.GeometryUtils.maxFloat
import app.media3.GeometryUtils.normalizeFloat

/**
 * 带指示器的垂直拖动条
 */
class CameraBeautyPaletteColorSeekView(
    context: Context,
    attrs: AttributeSet?,
) :
    View(context, attrs) {

    // 当前进度 (0~100)
    private var progress = 0
    /**
     * When false, onTouchEvent returns false at once, so the view consumes no touches and progress
     * is left alone.
     */
    private var canTouch = true
    interface ProgressListener {
        fun onProgressChanged(progress: Int)
    }

    /**
     * Called on every touch down and drag move, even when progress has not changed.
     */
    private var sliderListener: ProgressListener? = null

    // 拖动条参数
    private var viewHeight: Float = 0f
    private var thumbY = 0f      // 顶部 Thumb 的 top Y 坐标
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; ACTION_MOVE moves the thumb
     * only while it is true.
     */
    private var dragging = false

    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Overwritten with the view width in every onDraw, so the thumb always spans the full width.
     */
    private var barWidth = 38f.px.toInt()
    /**
     * Space kept free below thumbY, so the thumb's top can move only between 0 and viewHeight
     * minus this height.
     */
    private val ThumbHeight = 6f.px.toInt()

    private var roundWidth = (30f.px.toInt())

    // 外部传入的颜色
    var startColor: Int
    var endColor: Int

    private var thumbDrawable: Drawable? = null

    private val THUMB_DRAWABLE_RES_ID = 2131231529

    // 存储rect
    private val barRect = RectF()

    /**
     * height is still 0 during construction, so this first shader spans no height; onSizeChanged
     * replaces it once the real size is known.
     */
    init {
        startColor = 0xFF5F87EC.toInt()
        // The alpha byte 0x05 makes the bottom end of the gradient almost fully transparent.
        endColor = 0x05EDC661
        gradientPaint.shader = LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            startColor, endColor,
            Shader.TileMode.CLAMP
        )

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE

        // Starts with empty bounds; onDraw sets the real bounds each frame, and every use goes
        // through ?. in case the load returns null.
        thumbDrawable = DrawableLoader.load(context, THUMB_DRAWABLE_RES_ID)
        thumbDrawable?.apply {
            bounds = Rect()
        }
    }

    /**
     * 用外部传入的颜色更新渐变
     */
    fun setGradientColors(start: Int, end: Int) {
        // Skips building a new shader and redrawing when both colours are unchanged.
        if (startColor == start && endColor == end) return
        startColor = start
        endColor = end
        gradientPaint.shader = LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            startColor, endColor,
            Shader.TileMode.CLAMP
        )
        invalidate()
    }

    fun getCurrentProgress(): Int = progress

    /**
     * 设置当前进度
     */
    fun setProgress(value: Int) {
        // Out-of-range input is pulled into 0..100, so for example 150 becomes 100 and -5 becomes
        // 0.
        val v = clampInt(value, 0, 100)
        if (v < 0 || v >= 101) return
        // Returns early when the value is unchanged, so no redraw happens; the listener is not
        // called on this path either.
        if (v == progress) return
        progress = v
        setThumbFromProgress(v)
        invalidate()
    }

    fun setCanTouch(canTouch: Boolean) {
        this.canTouch = canTouch
    }

    /**
     * 长度不同比例尺自适应
     * 将 progress 映射到 top Y 坐标
     */
    private fun setThumbFromProgress(value: Int) {
        // The fraction is inverted, so the top of the view means full progress: 100 gives 0
        // (thumbY at the top), and 25 gives 0.75, three quarters of the way down the range.
        val fraction = 1f - clampFloat(value / 100f, 0f, 1f)
        // Held at zero or above, so that a view shorter than the thumb, or one not yet laid out,
        // gives no negative range.
        val range = maxFloat(viewHeight - ThumbHeight, 0f)
        thumbY = mapValueToRange(fraction, 0f, range)
    }

    /**
     * 根据 top Y 更新 progress
     */
    private fun progressFromThumb(): Int {
        val range = maxFloat(0f, viewHeight - ThumbHeight)
        val clampedY = clampFloat(thumbY, 0f, range)
        val fraction = normalizeFloat(clampedY, 0f, range)
        // The result is truncated toward zero, so a fraction of 0.755 gives 24 rather than 25, and
        // a round trip through thumbY can lose one step.
        return ((1f - fraction) * 100).toInt()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h.toFloat()
        // Places the thumb again for the new height, so the same progress stays at the same
        // relative position.
        setThumbFromProgress(progress)
        gradientPaint.shader = LinearGradient(
            0f, 0f, 0f, viewHeight,
            startColor, endColor,
            Shader.TileMode.CLAMP
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!canTouch) return false  // 不可触摸时不处理事件

        val TH = ThumbHeight
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                // Centres the thumb on the finger and keeps it inside the view: with viewHeight
                // 300 and TH 16, a touch at y 8 gives 0 (progress 100), and a touch at y 300 gives
                // 284, the bottom (progress 0).
                thumbY = max(
                    0f,
                    min(viewHeight - TH.toFloat(), event.y - TH / 2f)
                )
                progress = progressFromThumb()
                sliderListener?.onProgressChanged(progress)
                invalidate()
                return true
            }

            // When dragging is false this branch does nothing, and the event falls through to
            // super.onTouchEvent.
            MotionEvent.ACTION_MOVE -> if (dragging) {
                thumbY = max(
                    0f,
                    min(viewHeight - TH.toFloat(), event.y - TH / 2f)
                )
                progress = progressFromThumb()
                sliderListener?.onProgressChanged(progress)
                invalidate()
                return true
            }

            // The finger lift is consumed without a listener call; the last value reported during
            // the move stands.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 动态更新宽度
        barWidth = width
        // The bar is centred at 79% of the width: a width of 100 gives a bar from 10.5 to 89.5.
        roundWidth = (width * 0.79).toInt()
        barRect.set(
            (width - roundWidth) / 2f,
            0f,
            (width + roundWidth) / 2f,
            viewHeight
        )
        // 画背景条
        canvas.drawRoundRect(
            barRect,
            5f.px, 5f.px,
            gradientPaint
        )

        thumbDrawable?.let { drawable ->
            val left = (width - barWidth) / 2f
            val right = left + barWidth
            val bottom = thumbY + ThumbHeight

            drawable.setBounds(
                left.toInt(),
                thumbY.toInt(),
                right.toInt(),
                bottom.toInt()
            )
            drawable.draw(canvas)
        }
    }

    fun setOnSliderChangeListener(listener: ProgressListener) {
        sliderListener = listener
    }

    private val Float.px: Float
        get() = dpToPx(this)

    private fun dpToPx(dp: Float): Float {
        // Adds 0.5 so that callers using toInt round to the nearest pixel: 6dp at density 3 gives
        // 18.5, which becomes 18.
        return dp * resources.displayMetrics.density + 0.5f
    }

}
