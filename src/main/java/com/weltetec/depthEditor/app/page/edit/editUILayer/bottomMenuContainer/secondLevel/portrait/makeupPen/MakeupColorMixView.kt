/*
 * Draws a color swatch: the texture bitmap stretched over the whole view, then a circle of the set
 * color blended onto it with OVERLAY. Callers set bitmap and color and then call invalidate,
 * because neither property redraws on its own. With no bitmap, only the circle is drawn, overlaid
 * onto whatever the canvas already holds.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class MakeupColorMixView : View {
    /**
     * Only the attribute-taking constructor exists, so the view can only be created with an
     * AttributeSet, as when it is inflated from a layout.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    private val bitmapPaint = Paint()
    /**
     * The SRC_IN mode set here is replaced with OVERLAY on every draw.
     */
    private val circlePaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    private val rect = RectF()
    var bitmap: Bitmap? = null
    var color = Color.TRANSPARENT
    private val overlayXfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        try {
            // The rect follows the current size, so in a 30x30 view the bitmap maps to 0..30 on
            // both axes and is stretched whatever its aspect ratio.
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            bitmap?.apply {
                canvas.drawBitmap(this, null, rect, bitmapPaint)
            }
        } catch (e: Exception) {
            // If drawing the bitmap fails, for example because it was recycled, the circle is
            // skipped too.
            return
        }
        try {
            circlePaint.color = color
            circlePaint.xfermode = overlayXfermode
            // The radius is half the smaller side, so a 30x24 view gets a 12-pixel circle centered
            // at 15,12.
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                min(width, height) / 2f,
                circlePaint
            )
        } catch (e: Exception) {
        }
    }
}
