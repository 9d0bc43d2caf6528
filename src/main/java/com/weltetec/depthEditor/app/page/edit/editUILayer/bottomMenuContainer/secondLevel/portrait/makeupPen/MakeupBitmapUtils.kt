/*
 * Holds three process-wide texture bitmaps that the color adapter reads, and crops a bitmap to a
 * circle. The textures start as null, and while they stay null the adapter passes null to the
 * swatch view, which then draws no texture.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

object MakeupBitmapUtils {
    @JvmField var textureA: Bitmap? = null
    @JvmField var textureB: Bitmap? = null
    @JvmField var textureC: Bitmap? = null

    /**
     * Draws a filled circle, then paints the source with SRC_IN so only pixels inside the circle
     * survive. The radius is half the width, so for a 100x60 source the circle overflows top and
     * bottom and is clipped by the bitmap edges. The source is recycled, so callers must not use
     * it afterwards.
     */
    fun toCircleBitmap(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()
        // Any opaque color works here, because SRC_IN only uses the circle's alpha.
        paint.color = Color.RED
        canvas.drawCircle(source.width / 2f, source.height / 2f, source.width / 2f, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(source, null, RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), paint)

        source.recycle()
        return output
    }
}
