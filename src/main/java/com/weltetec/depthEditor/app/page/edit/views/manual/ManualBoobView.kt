package com.weltetec.depthEditor.app.page.edit.views.manual

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Circle the user drags over the photo for the manual expand tool. A drag moves the centre and
 * reports it with the radius; lifting the finger ends the edit. -1 marks an unset centre.
 */
class ManualBoobView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface ManualBoobListener {
        /** The finger is lifted: the drag's edit is over. */
        fun onBoobStart()

        fun onBoobDrag(x: Float, y: Float, rad: Float, isStart: Boolean)
    }

    var centerX = -1f
    var centerY = -1f
    var radius = 0f
    var onBoobViewChangeListener: ManualBoobListener? = null

    private var lastX = 0f
    private var lastY = 0f
    private var dragStart = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3f
    }

    /** Places an unset centre in the middle of the view's width at the given y. */
    fun setInitCenterY(y: Float) {
        if (centerX == -1f) centerX = width / 2f
        centerY = y
        if (radius == 0f) radius = width / 6f
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                dragStart = true
            }
            MotionEvent.ACTION_MOVE -> {
                centerX += event.x - lastX
                centerY += event.y - lastY
                lastX = event.x
                lastY = event.y
                onBoobViewChangeListener?.onBoobDrag(centerX, centerY, radius, dragStart)
                dragStart = false
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onBoobViewChangeListener?.onBoobStart()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (centerX != -1f && centerY != -1f) canvas.drawCircle(centerX, centerY, radius, paint)
    }
}
