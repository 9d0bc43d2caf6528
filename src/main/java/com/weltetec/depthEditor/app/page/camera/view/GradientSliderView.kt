/*
 * A horizontal slider that draws a GradientDrawable bar with a thumb drawable over it and maps
 * touch position to an integer progress between minProgress and maxProgress. The only stored
 * position is fraction, from 0 to 1. Progress is computed from it on read and converted back into
 * it on write, so changing either bound leaves the thumb at about the same place. Touches go
 * through updateFromTouch, which sets fraction, redraws and reports the new value through
 * OnSliderChangeListener. Setting progress in code redraws without calling the listener.
 */
package com.weltetec.depthEditor.app.page.camera.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.R
import compat.ResourceCompat
import kotlin.math.roundToInt

class GradientSliderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val gradient: GradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf())
    private var thumbDrawable: Drawable?
    private var fraction: Float = 0f
    /**
     * Reassigning progress reads it with the new bound and the old fraction, then writes it back,
     * which snaps fraction to a whole step. With fraction 0.5, raising maxProgress from 100 to 200
     * makes progress read 100.
     */
    var minProgress = 0
        set(value) {
            field = value
            // 重新校准 fraction
            progress = progress
        }
    var maxProgress = 100
        set(value) {
            field = value
            // 重新校准 fraction
            progress = progress
        }
    private var thumbWidth: Int
    private var thumbHeight: Int
    private var sliderListener: OnSliderChangeListener? = null

    private var dragging: Boolean = false

    init {
        thumbDrawable = ResourceCompat.DrawableLoader.load(context, R.drawable.view_drawable_gradientslider_thumb)
        thumbWidth = thumbDrawable?.intrinsicWidth ?: 0
        thumbHeight = thumbDrawable?.intrinsicHeight ?: 0

        isClickable = true
    }

    var progress: Int
        get() {
            val range = maxProgress - minProgress
            // Example: range 0..100 with fraction 0.375 gives 37.5, which rounds to 38.
            return (fraction * range + minProgress).roundToInt()
        }
        set(value) {
            val clamped = value.coerceIn(minProgress, maxProgress)
            val range = (maxProgress - minProgress)
            fraction = ((clamped - minProgress).toFloat() / range).coerceIn(0f, 1f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 画渐变条（高度 4dp）
        val barHeight = 4 * context.resources.displayMetrics.density
        // The bar is inset by half the thumb width at each end, so its ends line up with the thumb
        // centre at fraction 0 and at fraction 1.
        val left = paddingLeft + (thumbWidth / 2)
        val top = paddingTop + (height - barHeight).toInt() / 2
        val right = width - paddingRight - (thumbWidth / 2)
        val bottom = top + barHeight.toInt()
        gradient.setBounds(left, top, right, bottom)
        gradient.draw(canvas)

        // 画 thumb
        val thumbLeft = (width - paddingLeft - paddingRight - thumbWidth) * fraction
        val thumbX = paddingLeft + thumbLeft.toInt() + (thumbWidth / 2) - (thumbWidth / 2)
        val thumbY = paddingTop + (height - thumbHeight) / 2

        thumbDrawable?.setBounds(thumbX, thumbY, thumbX + thumbWidth, thumbY + thumbHeight)
        thumbDrawable?.draw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                // This stops the parent from intercepting later move events, so a scrolling
                // container does not take over the drag. It is released on up or cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
                // The listener receives onProgressChanged before onStartTracking on a press.
                updateFromTouch(x)
                sliderListener?.onStartTracking(this)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    updateFromTouch(x)
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    sliderListener?.onStopTracking(this)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun updateFromTouch(x: Float) {
        val trackWidth = width - paddingLeft - paddingRight - thumbWidth
        // Half the thumb width is subtracted so the touch point sets the thumb centre. With
        // paddingLeft 0, thumbWidth 40 and width 440, trackWidth is 400, and x 220 gives offset
        // 200 and fraction 0.5.
        val offsetX = x - paddingLeft - (thumbWidth / 2)
        val positionFraction = offsetX.coerceIn(0f, trackWidth.toFloat()) / trackWidth
        fraction = positionFraction.coerceIn(0f, 1f)
        val p = (fraction * (maxProgress - minProgress) + minProgress).roundToInt()
        invalidate()
        sliderListener?.onProgressChanged(this, p)
    }

    // ========== 对外 API ==========
    fun setGradientColors(colors: IntArray) {
        gradient.colors = colors
        invalidate()
    }

    fun setOnSliderChangeListener(listener: OnSliderChangeListener) {
        this.sliderListener = listener
    }

    fun setThumbDrawable(drawable: Drawable) {
        thumbDrawable = drawable

        val oldWidth = thumbWidth
        val oldHeight = thumbHeight

        thumbWidth = drawable.intrinsicWidth
        thumbHeight = drawable.intrinsicHeight

        // 如果宽高变化了，需要重新布局
        if (oldWidth != thumbWidth || oldHeight != thumbHeight) {
            requestLayout()
        }

        invalidate()
    }


    // 回调接口
    interface OnSliderChangeListener {
        fun onProgressChanged(slider: GradientSliderView?, progress: Int)
        fun onStartTracking(slider: GradientSliderView?)
        fun onStopTracking(slider: GradientSliderView?)
    }
}
