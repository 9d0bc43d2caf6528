/*
 * Draws a centred row of rounded dots for pageCount pages. The dot at currentIndex is widened to
 * activeDotWidth, and every other dot is a 2*dotRadius circle. setPageCount triggers a new measure
 * because the row's width depends on the count, while setCurrentItem only redraws, since moving
 * the wide dot keeps the total width. centerY is set in onSizeChanged and used by onDraw. Sizes
 * and colors come from StyleableIds.borderAttrs by index, with dp-based defaults.
 */
package com.weltetec.depthEditor.app.page.camera.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ui.resids.StyleableIds

/**
 * 页面指示器
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {
    private var pageCount = 0
    private var currentIndex = 0
    private var centerY = 0f

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val dotRect = RectF()

    private var dotRadius: Float = 0f
    private var activeDotWidth: Float = 0f
    private var dotSpacing: Float = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.borderAttrs)
        try {
            val activeColor = typedArray.getColor(4, -0x7f000001)
            val inactiveColor = typedArray.getColor(1, -0x1)
            dotRadius = typedArray.getDimension(
                0,
                resources.displayMetrics.density * 4f
            )
            activeDotWidth = typedArray.getDimension(
                2,
                resources.displayMetrics.density * 20f
            )
            dotSpacing = typedArray.getDimension(
                3,
                resources.displayMetrics.density * 6f
            )
            activePaint.color = activeColor
            inactivePaint.color = inactiveColor
        } finally {
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount <= 1) return

        // The fixed weights 1 and 0 make currentWidth equal activeDotWidth and nextWidth equal a
        // plain dot, so totalWidth matches the content width from onMeasure. Example: 3 pages with
        // radius 4, active width 20 and spacing 6 give 8 + 20 + 8 + 12 = 48.
        val currentWidth = activeDotWidth * (1f) + dotRadius * 2 * (0f)
        val nextWidth = activeDotWidth * (0f) + dotRadius * 2 * (1f)

        val totalWidth = dotRadius * 2 * (pageCount - 2) + currentWidth + nextWidth + dotSpacing * (pageCount - 1)
        var startX = (width - totalWidth) / 2

        for (i in 0 until pageCount) {
            val isCurrentIndex = i == currentIndex
            // If currentIndex is the last page, no next dot exists. Because nextWidth already
            // equals a plain dot, the drawn row still fills totalWidth.
            val isNextIndex = i == currentIndex + 1

            val width: Float
            val paint: Paint
            if (isCurrentIndex) {
                width = currentWidth
                paint = inactivePaint
            } else if (isNextIndex) {
                width = nextWidth
                paint = inactivePaint
            } else {
                width = dotRadius * 2
                paint = activePaint
            }
            dotRect.set(startX, centerY - dotRadius, startX + width, centerY + dotRadius)
            canvas.drawRoundRect(dotRect, dotRadius, dotRadius, paint)

            startX += width + dotSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no pages the view takes no space. With one page it is measured, but onDraw draws
        // nothing.
        if (pageCount == 0) {
            setMeasuredDimension(0, 0)
            return
        }

        val contentWidth = (dotRadius * 2 * (pageCount - 1) + activeDotWidth
                + dotSpacing * (pageCount - 1) + paddingLeft + paddingRight).toInt()
        val contentHeight = (dotRadius * 2 + paddingTop + paddingBottom).toInt()

        // resolveSize keeps the content size unless the parent spec is exact or smaller.
        val width = resolveSize(contentWidth, widthMeasureSpec)
        val height = resolveSize(contentHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val contentHeight = h - paddingTop - paddingBottom
        centerY = contentHeight / 2f + paddingTop
    }

    fun setPageCount(count: Int) {
        if (this.pageCount == count) return
        this.pageCount = count
        requestLayout()
        invalidate()
    }

    fun setCurrentItem(pos: Int) {
        if (this.currentIndex == pos) return
        this.currentIndex = pos
        invalidate()
    }
}
