/*
 * Places children left to right and wraps them into rows, with a 5 dp gap around each child.
 * onMeasure and onLayout walk the children the same way, so the two loops must stay in step or
 * placement will not match the measured height. onMeasure measures each child and adds up row
 * heights to get its own height. onLayout repeats the walk to position each child. Children marked
 * GONE are skipped by both.
 */
package com.weltetec.depthEditor.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.context.ScreenUtil

class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs, 0) {
    private val horizontalSpacing = ScreenUtil.dpToPx(5f)
    private val verticalSpacing = ScreenUtil.dpToPx(5f)
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l
        val childCount = childCount
        var x = horizontalSpacing
        var y = verticalSpacing
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // The step includes the gap after the child, so a child fits only if it and its
            // trailing gap fit.
            val width = child.measuredWidth + horizontalSpacing
            val height = child.measuredHeight + verticalSpacing
            // Wrap to the next row when the child does not fit
            if (x + width > maxWidth) {
                // Example: width 300, gap 10, children 130 wide. The first goes at x=10 and the
                // second at x=150. The third would need 290+140=430 > 300, so it starts a new row
                // at x=10.
                x = horizontalSpacing
                // The next row begins below the tallest child of the finished row plus one gap.
                y += rowHeight
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += width
            rowHeight = Math.max(rowHeight, height)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val childCount = childCount
        var x = horizontalSpacing
        var y = verticalSpacing
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val width = child.measuredWidth + horizontalSpacing
            val height = child.measuredHeight + verticalSpacing
            if (x + width > maxWidth) {
                x = horizontalSpacing
                y += rowHeight
                rowHeight = 0
            }
            x += width
            rowHeight = Math.max(rowHeight, height)
        }
        // Width always takes the spec size. Height is the bottom of the last row, including gaps,
        // clamped by resolveSize to the spec.
        setMeasuredDimension(maxWidth, View.resolveSize(y + rowHeight, heightMeasureSpec))
    }


    /**
     * measureChildWithMargins reads MarginLayoutParams, so only those are accepted and the
     * generate methods below supply them.
     */
    override fun checkLayoutParams(p: LayoutParams): Boolean {
        return p is MarginLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }
}
