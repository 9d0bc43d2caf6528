/*
 * Draws a horizontal gradient strip that slides under a fixed centre marker, and turns horizontal
 * drags into a 0–100 progress value. onDraw shifts the strip by progress so that the gradient
 * point under the centre sits progress percent along it. It then draws the white line and the
 * triangle pointer, unshifted, at the centre. onTouchEvent saves the finger position and the
 * progress on ACTION_DOWN and recomputes progress from the drag distance on each ACTION_MOVE. It
 * reports start, seeking and end through gradientSeekBarCallback; when canSeek is false it only
 * asks notAllowSeekCallback to show its tip.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.context.ScreenUtil
import java.util.Arrays
import kotlin.math.max
import kotlin.math.min

class GradientSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Contents are compared with Arrays.equals, so assigning an equal array, even a new instance,
     * skips the redraw; onDraw spreads the colours left to right across the strip's full width.
     */
    var gradientColor = intArrayOf(Color.parseColor("#FE1D89"), Color.parseColor("#FF7F22"))
        set(value) {
            if (Arrays.equals(value, field)) return
            field = value
            invalidate()
        }

    /**
     * The strip spans seekBarTopMargin to seekBarTopMargin + seekBarHeight; unlike the two margins
     * below, setting this one redraws.
     */
    var seekBarHeight: Int = height
        set(value) {
            field = value

            invalidate()
        }
    var seekBarTopMargin: Int = 0

    var indicatorTopMargin: Int = 0

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#eea135")
        style = Paint.Style.FILL
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()

        // Equals width/2 * (1 - progress/50): with width 400 and progress 25 the strip moves 100
        // px right to span 100..500, so the centre at 200 sees the point 25% along it; progress 0
        // puts the left end at the centre, 100 the right end.
        val translateX = when (progress) {
            100f -> {
                //最左边，所以是-width/2
                -width / 2f
            }
            0f -> {
                //最右边，所以是width/2
                width / 2f
            }
            else -> {
                //(1 - progress/100*2) 相当于x×-1 +1 即x正负互换再+1
                width / 2f * (1 - progress / 100 * 2)
            }
        }


        canvas.translate(translateX, 0f)

        val gradient = LinearGradient(0f, 0f, width.toFloat(), 0f, gradientColor, null, Shader.TileMode.CLAMP)
        gradientPaint.shader = gradient
        canvas.drawRect(
            0f, seekBarTopMargin.toFloat(), width.toFloat(), seekBarHeight.toFloat() + seekBarTopMargin, gradientPaint
        )
        // Restoring before the marker keeps the line and triangle fixed at the centre while only
        // the strip moves.
        canvas.restore()

        //画指示线
        val indicatorSize = ScreenUtil.dpToPx(1.0f)
        val indicatorHeight = ScreenUtil.dpToPx(14.0f)
        val indicatorX = width / 2f - indicatorSize / 2
        val indicatorY = indicatorTopMargin.toFloat() + ScreenUtil.dpToPx(2.0f)
        canvas.drawRect(indicatorX, indicatorY, indicatorX + indicatorSize, indicatorY + indicatorHeight, indicatorPaint)


        //画三角
        val pointerWidth = ScreenUtil.dpToPx(5.0f)
        val middleX = width / 2f
        val path = Path()
        // Tip at 4.5dp and a 5dp base along the top edge, so the triangle points down at the line.
        path.moveTo(middleX, ScreenUtil.dpToPx(4.5f).toFloat())
        path.lineTo(middleX - pointerWidth / 2f, 0f)
        path.lineTo(middleX + pointerWidth / 2f, 0f)
        path.close()
        canvas.drawPath(path, pointerPaint)
    }

    /**
     * Dragging keeps it within 0..100; the setter redraws, so setting it from outside moves the
     * strip too.
     */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    var gradientSeekBarCallback: GradientSeekBarCallback? = null


    /**
     * Drag origin and the progress at ACTION_DOWN; each move is measured from these, not from the
     * previous move.
     */
    var touchDownX = 0f
    var lastProgress = 0f

    var notAllowSeekCallback: NotAllowSeekCallback? = null

    var canSeek: Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false, on ACTION_DOWN as well, means the view does not take the gesture; the
        // tip is asked for on each such event.
        if (!canSeek) {
            notAllowSeekCallback?.showTip()
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                lastProgress = progress
                gradientSeekBarCallback?.onSeekStart()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val stepX = event.x - touchDownX
                // Dragging right lowers progress because the strip follows the finger: width 400,
                // lastProgress 50 and a +100 px drag give 50 - 25 = 25, clamped to 0..100.
                progress = max(0f, min(-stepX * 1f / width * 100 + lastProgress, 100f))
                // Callbacks get the value truncated to Int, so 24.9 reports 24.
                gradientSeekBarCallback?.onSeeking(progress.toInt())
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP -> {
                // After reporting the end, ACTION_UP falls through to super.onTouchEvent, whose
                // result is returned.
                gradientSeekBarCallback?.onSeekEnd(progress.toInt())
            }
        }
        return super.onTouchEvent(event)
    }
}
