/*
 * Draws a circular countdown: a translucent filled disc, a pie wedge whose size follows progress,
 * and an outer ring drawn over both. Colors and ring width are read once from styled attributes at
 * construction, and each progress change clamps the value and schedules a redraw.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.graphics.toColorInt
import app.ui.resids.StyleableIds

class CountdownPieView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val arcBounds = RectF()

    /**
     * Values outside 0 to 1 are clamped, so 1.5 becomes 1 and -0.2 becomes 0, and then invalidate
     * triggers onDraw.
     */
    var progress: Float = 1f  // 0~1
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
            Log.e("progress", ": ${field}")
        }

    init {
        fillPaint.style = Paint.Style.FILL
        arcPaint.style = Paint.Style.FILL
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeCap = Paint.Cap.ROUND  // 可选：让描边端点更圆滑

        // Attributes are read by index within glowAttrs, and each one falls back to the default
        // given beside it when it is unset.
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.glowAttrs)

        fillPaint.color = ta.getColor(3, "#4DFBC9A4".toColorInt())
        arcPaint.color =
            ta.getColor(2, "#FFE9A625".toColorInt())
        strokePaint.color = ta.getColor(0, Color.WHITE)

        // dp 转 px
        val strokePx = ta.getDimension(1, 20f)
        strokePaint.strokeWidth = strokePx  // 可根据需求调整

        // The TypedArray must be recycled only after every read above.
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Only width is used for both the centre and the radius, so the drawing fits a square view
        // and ignores height.
        val size = width.toFloat()
        val centerX = size / 2
        val centerY = size / 2
        // For a width of 200 and a stroke of 20, the radius is (200 - 40) / 2 = 80. The ring is
        // drawn at radius 90 with width 20, so it spans 80 to 100 and meets the edge exactly.
        val radius = (size - strokePaint.strokeWidth * 2) / 2  // 描边不出界

        // 计算圆环边界
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        // 1. 填充中心背景
        canvas.drawCircle(centerX, centerY, radius, fillPaint)

        // 2. 绘制剩余时间扇形（逆时针）
        val startAngle = -90f
        // Starting at 12 o'clock, progress 0.25 gives -90, which is a quarter wedge. Progress 0
        // draws no wedge.
        val sweepAngle = -360f * progress // 负值 = 逆时针
        canvas.drawArc(arcBounds, startAngle, sweepAngle, true, arcPaint)

        // 3. 绘制最外层描边（白色），确保在最上面
        canvas.drawCircle(centerX, centerY, radius + strokePaint.strokeWidth / 2, strokePaint)
    }
}
