/*
 * Draws a swatch: a rounded frame in an accent or grey colour depending on selected, with a
 * rounded vertical gradient from startColor to endColor drawn over it. The gradient is built on
 * the first draw from the colours and size at that moment. It is rebuilt only if gradient is set
 * back to null, so later colour or size changes need that reset to show.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import depth.util.DepthUtils
import app.media3.GeometryUtils

class DSLRStyleView(
    context: Context,
    attributeSet: AttributeSet
) : View(context, attributeSet) {
    var startColor = 0
    var endColor = 0

    // a plain field, so it does not clash with View.setSelected
    @JvmField
    var selected = false

    var gradient: LinearGradient? = null

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val selectedColor = Color.parseColor("#EEA135")
    private val unselectedColor = Color.parseColor("#404040")

    override fun onDraw(canvas: Canvas) {
        // Selected swatches get a thicker border and rounder corners.
        val borderSize = if (this.selected) DepthUtils.dpToPx(2.5f) else DepthUtils.dpToPx(2f)
        val cornerRadius = if (this.selected) DepthUtils.dpToPx(6f).toFloat() else DepthUtils.dpToPx(5f).toFloat()

        val padding = 0.1f * this.width
        // The frame starts padding - borderSize from each edge, so borderSize of it shows around
        // the fill. For example, width 100 gives padding 10, and a 5 px border puts the frame at
        // 5. The value is clamped at 0 when the border is larger than the padding.
        val borderInset = GeometryUtils.maxFloat(0f, padding - borderSize)

        if (this.gradient == null) {
            this.gradient = LinearGradient(
                padding, padding,
                padding, this.height - padding,
                this.startColor, this.endColor,
                Shader.TileMode.CLAMP
            )
            this.fillPaint.shader = this.gradient
        }

        this.framePaint.color = if (selected) selectedColor else unselectedColor

        canvas.drawRoundRect(
            borderInset, borderInset,
            this.width - borderInset, this.height - borderInset,
            cornerRadius, cornerRadius,
            this.framePaint
        )

        // The fill is drawn last, over the inner part of the frame.
        canvas.drawRoundRect(
            padding, padding,
            this.width - padding, this.height - padding,
            cornerRadius, cornerRadius,
            this.fillPaint
        )
    }
}
