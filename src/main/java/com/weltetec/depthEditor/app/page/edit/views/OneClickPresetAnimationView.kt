/*
 * Shows the image only through a mask that is centered in the view and scaled by maskScale;
 * nothing is drawn until both bitmaps are set.
 */
package com.weltetec.depthEditor.app.page.edit.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import kotlin.jvm.JvmOverloads

class OneClickPresetAnimationView @JvmOverloads constructor(context: Context, set: AttributeSet?) :
    View(context, set, 0) {

    var maskBitmap: Bitmap? = null

    var imageBitmap: Bitmap? = null

    private val paint: Paint = Paint()

    private val srcInXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    private var maskScale = 1.0f

    private val matrix = Matrix()

    init {
        // The software layer gives the view its own bitmap, so the SRC_IN draw below combines with
        // the mask rather than with what lies beneath the view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setMaskScale(maskScale: Float) {
        this.maskScale = maskScale
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawColor(Color.TRANSPARENT)

        val mask = maskBitmap ?: return
        val image = imageBitmap ?: return

        matrix.reset()
        // A 100×100 mask at scale 2 on a 400×300 canvas spans (100, 50) to (300, 250).
        matrix.setTranslate(-mask.width / 2f, -mask.height / 2f)
        matrix.postScale(maskScale, maskScale)
        matrix.postTranslate(canvas.width / 2f, canvas.height / 2f)

        canvas.drawBitmap(mask, matrix, paint)

        // SRC_IN keeps image pixels only where the mask has alpha; the image is drawn unscaled
        // from the top-left.
        paint.xfermode = srcInXfermode
        canvas.drawBitmap(image, 0f, 0f, paint)
        paint.xfermode = null
    }
}
