package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import torlaRex.SelneTroTouchPage

/**
 * The selneTro step's frame overlay: one outlined selection per frame of the model, drawn where
 * the frame lies on the canvas. A frame is kept as fractions of the image, and mapToCanvas places
 * it on the touch state's image rect. The view takes touches only while setCanTouch allows them.
 */
class SelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** One frame as it lies on the canvas. */
    class Selection {
        val canvasRect = RectF()
    }

    /** The frames last set, in step with selections. */
    var rectFs: List<RectF>? = null
        private set

    val selections = ArrayList<Selection>()

    private var touchPage: SelneTroTouchPage? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2.0f * resources.displayMetrics.density
    }

    fun setState(state: SelneTroTouchPage) {
        touchPage = state
    }

    /** Takes the frames and places one selection on the canvas for each. */
    fun setRectFs(rects: List<RectF>) {
        rectFs = rects
        selections.clear()
        for (rect in rects) {
            val selection = Selection()
            mapToCanvas(rect, selection.canvasRect)
            selections.add(selection)
        }
        invalidate()
    }

    /** Places a frame (fractions of the image) on the image rect; with no state it is copied as is. */
    fun mapToCanvas(rect: RectF, out: RectF) {
        val image = touchPage?.imageRect
        if (image == null) {
            out.set(rect)
            return
        }
        out.set(
            image.left + rect.left * image.width(),
            image.top + rect.top * image.height(),
            image.left + rect.right * image.width(),
            image.top + rect.bottom * image.height()
        )
    }

    fun setCanTouch(canTouch: Boolean) {
        isClickable = canTouch
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (selection in selections) {
            canvas.drawRect(selection.canvasRect, paint)
        }
    }
}
