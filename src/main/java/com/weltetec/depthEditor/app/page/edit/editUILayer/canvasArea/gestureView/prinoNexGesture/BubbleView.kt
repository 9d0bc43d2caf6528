/*
 * Draws the bubble's white background as one path: a triangle arrow centred on the width plus a
 * rounded box filling the rest. setLayoutBelow chooses whether the arrow sits on the top or the
 * bottom edge.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import depth.util.DepthUtils

/**
 * Background of the copy/delete bubble: a rounded box with an arrow toward the point, at the
 * bottom edge, or at the top edge while the bubble is laid out below the point.
 */
class BubbleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val path = Path()
    private val box = RectF()
    private var layoutBelow = false

    fun setLayoutBelow(below: Boolean) {
        // Repainting is skipped when the side is unchanged.
        if (layoutBelow == below) return
        layoutBelow = below
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // Capped at half the height so the box keeps some height; in a 10 px tall view the arrow
        // is at most 5 px.
        val arrow = ARROW_SIZE.coerceAtMost(h / 2f)
        val cx = w / 2f
        path.reset()
        if (layoutBelow) {
            box.set(0f, arrow, w, h)
            path.moveTo(cx - arrow, arrow)
            path.lineTo(cx, 0f)
            path.lineTo(cx + arrow, arrow)
        } else {
            box.set(0f, 0f, w, h - arrow)
            path.moveTo(cx - arrow, h - arrow)
            path.lineTo(cx, h)
            path.lineTo(cx + arrow, h - arrow)
        }
        path.close()
        // Added after close, so the arrow and the box are separate subpaths, and the single
        // drawPath fills both.
        path.addRoundRect(box, CORNER, CORNER, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    companion object {
        private val ARROW_SIZE = DepthUtils.dpToPx(6f).toFloat()
        private val CORNER = DepthUtils.dpToPx(8f).toFloat()
    }
}
