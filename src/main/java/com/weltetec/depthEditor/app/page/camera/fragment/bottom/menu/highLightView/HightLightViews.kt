/*
 * Draws a 70%-opaque black overlay with rounded-rect holes over the areas listed in data; while
 * data is null it draws nothing at all.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.highLightView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import highlight.HighlightViewsData

class HightLightViews @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null
) : View(context, set) {
    /**
     * Assigning this does not redraw by itself; new data shows only after the view's next
     * invalidate.
     */
    var data: ArrayList<HighlightViewsData>? = null

    // Punches the highlighted areas out of the dimmed background
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
        this.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    /**
     * 255 × 0.7 = 178.5, which is truncated to an alpha of 178.
     */
    private val backgroundColor = Color.argb((255f * 0.7f).toInt(), 0, 0, 0)

    init {
        // The software layer gives DST_OUT its own buffer to erase, so the holes show what lies
        // beneath this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }


    override fun onDraw(canvas: Canvas) {
        data?.let {
            canvas.drawColor(backgroundColor)
            for (highlight in it){
                val rect = highlight.rect;
                canvas.drawRoundRect(rect, highlight.round, highlight.round, clearPaint)
            }
        }
    }
}
