package com.weltetec.depthEditor.app.page.camera.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Shows an original image and its effect side by side in one frame: the original left of the
 * split line, the effect right of it. The split position runs from 0 (all effect) to 1 (all
 * original).
 */
class CompareView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) :
    View(context, set) {

    private var original: Bitmap? = null
    private var effect: Bitmap? = null
    private var splitPosition = 0.5f
    private val dst = Rect()
    private val linePaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 4f
    }

    /** A resId of -1 clears the image. */
    fun setOriginalImage(resId: Int) {
        original = if (resId == -1) null else BitmapFactory.decodeResource(resources, resId)
        invalidate()
    }

    /** A resId of -1 clears the image. */
    fun setEffectImage(resId: Int) {
        effect = if (resId == -1) null else BitmapFactory.decodeResource(resources, resId)
        invalidate()
    }

    fun setSplitPosition(position: Float) {
        splitPosition = position
    }

    /** Sweeps the split line once across the view, for [duration] ms, once the view is laid out. */
    fun playCompareAnimation(duration: Long) {
        post { updateProgress(duration) }
    }

    fun updateProgress(duration: Long) {
        val animator = ValueAnimator.ofFloat(1f, 0f, 0.5f)
        animator.duration = duration
        animator.addUpdateListener {
            setSplitPosition(it.animatedValue as Float)
            invalidate()
        }
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        val splitX = (width * splitPosition).toInt()
        dst.set(0, 0, width, height)
        effect?.let { canvas.drawBitmap(it, null, dst, null) }
        original?.let {
            canvas.save()
            canvas.clipRect(0, 0, splitX, height)
            canvas.drawBitmap(it, null, dst, null)
            canvas.restore()
        }
        canvas.drawLine(splitX.toFloat(), 0f, splitX.toFloat(), height.toFloat(), linePaint)
    }
}
