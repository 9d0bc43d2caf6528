package com.weltetec.depthEditor.app.page.edit.views.manual

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A shape the user drags over the photo for a manual body tool: each move hands on how far the
 * finger went (and whether it is the drag's first move); lifting the finger ends the edit.
 */
abstract class ManualDragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var lastX = 0f
    private var lastY = 0f
    private var dragStart = false
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3f
    }

    /** Moves the shape by the finger's step and reports it. */
    protected abstract fun onDrag(dx: Float, dy: Float, isStart: Boolean)

    /** The finger is lifted. */
    protected abstract fun onDragEnd()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                dragStart = true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                onDrag(dx, dy, dragStart)
                dragStart = false
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onDragEnd()
        }
        return true
    }
}
