/*
 * A loading indicator view that draws an outer ring, an inner filled disc, and a sweep-gradient
 * stroke on the disc's edge, rotated by rotationAngle. start schedules a Timer that fires every 10
 * ms and hands each tick to the main thread, which moves the angle on by 4 degrees and redraws;
 * stop cancels the timer and resets the angle to 90. The running flag makes start return early
 * when the animation is already running. Together with the null timer left by
 * onDetachedFromWindow, it also lets onAttachedToWindow restart the animation after the view is
 * attached again. Every radius and stroke width scales with the view's width.
 */
package com.weltetec.depthEditor.app.page.camera.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 旋转渐变圆环的 loading 动画
 */
open class CameraLiveLoadingCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs, 0) {

    private val ringPaint: Paint
    private val fillPaint: Paint
    private val arcPaint: Paint

    /**
     * Wraps modulo 360; at 4 degrees per 10 ms tick, a full turn takes 90 ticks, about 0.9 s if
     * the timer keeps pace.
     */
    private var rotationAngle = 90f
    private val running = AtomicBoolean(false)

    private var refreshTimer: Timer? = null

    init {
        // 外白边画笔
        ringPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        // 内部灰色画笔
        fillPaint = Paint().apply {
            color = Color.parseColor("#555555")
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        // 渐变扫描描边画笔
        arcPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    fun start() {
        // Returns early when already running, so a second call does not create a second timer.
        if (running.get()) return
        running.set(true)

        // Cancels any timer still held before a new one replaces it.
        refreshTimer?.cancel()
        refreshTimer = Timer()
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the angle change and the invalidate
                // are moved to the main dispatcher.
                MainScope().launch(Dispatchers.Main) {
                    // For example, 356 + 4 = 360 becomes 0.
                    rotationAngle = (rotationAngle + 4) % 360
                    invalidate()
                }
            }
        }, 0, 10)
    }

    fun stop() {
        running.set(false)
        refreshTimer?.cancel()
        refreshTimer = null
        // Resets the angle so the next start begins again from 90 degrees.
        rotationAngle = 90f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching nulls the timer but leaves running true; running is cleared first because
        // start would otherwise return early.
        if (running.get() && refreshTimer == null) {
            running.set(false)
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Only the timer is stopped here; running keeps its value so that onAttachedToWindow can
        // tell the animation should resume.
        refreshTimer?.cancel()
        refreshTimer = null
        super.onDetachedFromWindow()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2f
        val cy = height / 2f

        // 更新 stroke 宽度适配当前 view 尺寸
        ringPaint.strokeWidth = width * 0.043f
        // The outer ring's radius is 44.25% of the width: a width of 100 gives radius 44.25 and a
        // stroke of 4.3.
        canvas.drawCircle(cx, cy, width * 0.885f / 2f, ringPaint) // 外白边
        canvas.drawCircle(cx, cy, width * 0.7f / 2f, fillPaint) // 内灰色

        // The gradient sweeps from white to #555555 around the centre; rotating the canvas turns
        // the bright start point.
        val shader = SweepGradient(
            cx, cy,
            Color.WHITE, // 起始方向渐变色
            Color.parseColor("#555555")
        )
        arcPaint.shader = shader
        arcPaint.strokeWidth = width * 0.042f

        // save and restore keep the rotation on the gradient stroke only, leaving the ring and
        // disc drawn above unrotated.
        canvas.save()
        canvas.rotate(rotationAngle, cx, cy)
        canvas.drawCircle(cx, cy, width * 0.7f / 2f, arcPaint)
        canvas.restore()
    }

    /** Colour of the outer rim; the portrait bottom menu sets it to suit its background. */
    fun setOuterColor(color: Int) {
        ringPaint.color = color
        invalidate()
    }

    /** Colour of the inner disc; the portrait bottom menu sets it to suit its background. */
    fun setInnerColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }
}
