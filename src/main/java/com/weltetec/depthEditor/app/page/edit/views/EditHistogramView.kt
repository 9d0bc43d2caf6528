/*
 * Draws an RGB histogram as three overlapping translucent curves in a fixed 150×55 dp box at the
 * top-left of the view. computeHistogram hands the bitmap to a coroutine on a background scope
 * with the Default dispatcher. onDraw renders whatever histogramData holds by splitting it into
 * red, green and blue bins, filling each curve with additive blending, then outlining it. The
 * three cache arrays are shared by a frame's fill and stroke passes and keep the heights last
 * plotted for each bin.
 */
package com.weltetec.depthEditor.app.page.edit.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.roundToInt
import pool.Consumer
import scope.PrjFileHelper
import util.DensityUtils

class EditHistogramView @JvmOverloads constructor(context: Context, set: AttributeSet?) : View(context, set, 0) {

    private val scope = PrjFileHelper.newCoroutineScope(Job() + Dispatchers.Default)

    private val fillPaint = Paint()
    private val overlayPaint = Paint()

    var histogramData: IntArray? = null
    var previousData: IntArray? = null

    private val fillPath = Path()
    private val strokePath = Path()

    /**
     * The curves always use this fixed box, not the view's measured size.
     */
    private val bounds =
        RectF(0f, 0f, DensityUtils.dpToPx(150f).toFloat(), DensityUtils.dpToPx(55f).toFloat())

    private val redCache: IntArray = IntArray(256)
    private val greenCache: IntArray = IntArray(256)
    private val blueCache: IntArray = IntArray(256)

    fun strokeCurve(
        canvas: Canvas, data: IntArray, totalPixels: Float, line: IntArray
    ) {
        // The path starts and ends on the bottom edge but is not closed, so with the STROKE style
        // that onDraw sets, only the curve and its end drops are outlined.
        strokePath.reset()

        strokePath.moveTo(bounds.left, bounds.bottom)
        // Only every third bin is plotted (i = 0, 3, …, 255, which is 86 points), at x = width · i
        // / 256.
        for (i in data.indices step 3) {
            val x = (bounds.width() * (i / data.size.toFloat())).roundToInt()
            // Heights are scaled to the channel's mean bin count, so a bin equal to the mean rises
            // to 40% of the box height. With a box height of 165 px, a bin at twice the mean
            // reaches 165 · 2 · 0.4 = 132 px; bins taller than 2.5 times the mean go above the
            // box.
            var values = (bounds.height() * (data[i] * 1.0f / totalPixels) * 0.4f).roundToInt()

            // Either branch leaves line[i] equal to the height plotted for this bin.
            if (!(abs((values - line[i]).toDouble()) > 0) && values >= 10) {
                values = line[i]
            } else {
                line[i] = values
            }

            strokePath.lineTo(
                bounds.left + x,
                bounds.bottom - values
            )
        }

        strokePath.lineTo(bounds.right, bounds.bottom)

        canvas.drawPath(strokePath, fillPaint)
    }

    fun fillCurve(
        canvas: Canvas, data: IntArray, totalPixels: Float, line: IntArray
    ) {
        fillPath.reset()

        fillPath.moveTo(bounds.left, bounds.bottom)
        for (i in data.indices step 3) {
            val x = (bounds.width() * (i / data.size.toFloat())).roundToInt()
            var values = (bounds.height() * (data[i] * 1.0f / totalPixels) * 0.4f).roundToInt()

            if (!(abs((values - line[i]).toDouble()) > 0) && values >= 10) {
                values = line[i]
            } else {
                line[i] = values
            }

            fillPath.lineTo(
                bounds.left + x,
                bounds.bottom - values
            )
        }

        fillPath.lineTo(bounds.right, bounds.bottom)
        // Closing along the bottom edge turns the curve into a filled area.
        fillPath.close()

        canvas.drawPath(fillPath, fillPaint)
    }

    /**
     * Counts the bitmap's channels on the view's background scope, then redraws; finishConsumer
     * hears true once the counting is over, also when nothing changed.
     */
    fun computeHistogram(bitmap: Bitmap?, finishConsumer: Consumer<Boolean>?) {
        scope.launch { ComputeHistogramCoroutine(bitmap, finishConsumer, this@EditHistogramView).invoke(this) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val circle = histogramData
        if (circle == null || circle.isEmpty()) {
            return
        }

        val redData = IntArray(256)
        val greenData = IntArray(256)
        val blueData = IntArray(256)

        // The data must hold exactly 768 counts: red, then green, then blue, 256 each, starting at
        // originIndex. Any other size draws nothing.
        if (circle.size == 256 * 3) {
            var index = originIndex

            for (i in 0 until 256) {
                redData[i] = circle[index++]
            }
            for (i in 0 until 256) {
                greenData[i] = circle[index++]
            }
            for (i in 0 until 256) {
                blueData[i] = circle[index++]
            }

            var redTotalPixels = 0
            for (i in 0 until 256) {
                redTotalPixels += redData[i]
            }
            var greenTotalPixels = 0
            for (i in 0 until 256) {
                greenTotalPixels += greenData[i]
            }
            var blueTotalPixels = 0
            for (i in 0 until 256) {
                blueTotalPixels += blueData[i]
            }

            // Dividing by 256 gives the mean count per bin, which the curve functions use as their
            // scale.
            val redAverage = redTotalPixels * 1.0f / 256
            val greenAverage = greenTotalPixels * 1.0f / 256
            val blueAverage = blueTotalPixels * 1.0f / 256

            fillPaint.style = Paint.Style.FILL

            fillPaint.color = Color.argb(178, 241, 60, 32)
            fillCurve(canvas, redData, redAverage, redCache)

            fillPaint.color = Color.argb(178, 132, 227, 57)
            // ADD sums green onto red where the curves overlap, so the overlaps brighten instead
            // of covering each other.
            fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
            fillCurve(canvas, greenData, greenAverage, greenCache)

            fillPaint.color = Color.argb(178, 48, 132, 251)
            fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
            fillCurve(canvas, blueData, blueAverage, blueCache)

            fillPaint.color = Color.argb(230, 241, 60, 32)
            // The red stroke is drawn without a blend mode; green and blue are then added over it,
            // as in the fills.
            fillPaint.xfermode = null
            fillPaint.style = Paint.Style.STROKE
            fillPaint.strokeWidth = 2F
            strokeCurve(canvas, redData, redAverage, redCache)

            fillPaint.color = Color.argb(230, 132, 227, 57)
            fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
            strokeCurve(canvas, greenData, greenAverage, greenCache)

            fillPaint.color = Color.argb(230, 48, 132, 251)
            fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
            strokeCurve(canvas, blueData, blueAverage, blueCache)

            // Clearing the transfer modes lets the next frame start from the same paint state.
            fillPaint.xfermode = null
            overlayPaint.xfermode = null
        }
    }

    companion object {

        private const val originIndex = 0
    }
}
