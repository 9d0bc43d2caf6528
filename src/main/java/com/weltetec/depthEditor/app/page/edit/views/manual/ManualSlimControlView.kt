package com.weltetec.depthEditor.app.page.edit.views.manual

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet

/**
 * Rectangle the user drags over the photo for the manual slim tools. A drag moves its centre
 * (pointX, pointY) inside the bounds and reports centre, angle, half width and height; lifting the
 * finger ends the edit. In neck mode the rectangle lies across the view (90 degrees).
 */
class ManualSlimControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ManualDragView(context, attrs) {

    interface ManualSlimListener {
        fun onSlimDrag(active: Boolean, x1: Float, y1: Float, x2: Float, y2: Float, radius: Float)

        fun onSlimEnd()
    }

    var pointX = -1f
    var pointY = -1f
    private var neckMode = false
    private var listener: ManualSlimListener? = null
    private val bounds = RectF()

    private val angle: Float get() = if (neckMode) 90f else 0f
    private val halfWidth: Float get() = bounds.width() / 6f
    private val rectHeight: Float get() = bounds.height() / 4f

    fun setSlimControlListener(listener: ManualSlimListener?) {
        this.listener = listener
    }

    fun setNeckMode(neckMode: Boolean) {
        this.neckMode = neckMode
        invalidate()
    }

    fun setInitCenterY(y: Float) {
        if (pointX == -1f) pointX = width / 2f
        pointY = y
        invalidate()
    }

    fun updateBounds(bounds: RectF) {
        this.bounds.set(bounds)
        invalidate()
    }

    override fun onDrag(dx: Float, dy: Float, isStart: Boolean) {
        pointX += dx
        pointY += dy
        if (!bounds.isEmpty) {
            pointX = pointX.coerceIn(bounds.left, bounds.right)
            pointY = pointY.coerceIn(bounds.top, bounds.bottom)
        }
        listener?.onSlimDrag(isStart, pointX, pointY, angle, halfWidth, rectHeight)
    }

    override fun onDragEnd() {
        listener?.onSlimEnd()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pointX == -1f || pointY == -1f) return
        canvas.save()
        canvas.rotate(angle, pointX, pointY)
        canvas.drawRect(
            pointX - halfWidth, pointY - rectHeight / 2f,
            pointX + halfWidth, pointY + rectHeight / 2f, paint
        )
        canvas.restore()
    }
}
