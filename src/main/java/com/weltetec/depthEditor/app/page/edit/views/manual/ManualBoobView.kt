package com.weltetec.depthEditor.app.page.edit.views.manual

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

/**
 * Circle the user drags over the photo for the manual expand tool. A drag moves the centre and
 * reports it with the radius; lifting the finger ends the edit. -1 marks an unset centre.
 */
class ManualBoobView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ManualDragView(context, attrs) {

    interface ManualBoobListener {
        /** The finger is lifted: the drag's edit is over. */
        fun onBoobStart()

        fun onBoobDrag(x: Float, y: Float, rad: Float, isStart: Boolean)
    }

    var centerX = -1f
    var centerY = -1f
    var radius = 0f
    var onBoobViewChangeListener: ManualBoobListener? = null

    /** Places an unset centre in the middle of the view's width at the given y. */
    fun setInitCenterY(y: Float) {
        if (centerX == -1f) centerX = width / 2f
        centerY = y
        if (radius == 0f) radius = width / 6f
        invalidate()
    }

    override fun onDrag(dx: Float, dy: Float, isStart: Boolean) {
        centerX += dx
        centerY += dy
        onBoobViewChangeListener?.onBoobDrag(centerX, centerY, radius, isStart)
    }

    override fun onDragEnd() {
        onBoobViewChangeListener?.onBoobStart()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (centerX != -1f && centerY != -1f) canvas.drawCircle(centerX, centerY, radius, paint)
    }
}
