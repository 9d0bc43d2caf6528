/*
 * Paints its whole bounds as a rounded rectangle filled with a left-to-right three-colour
 * gradient. The shader is built once, on the first draw, from the width at that moment, and then
 * reused. If the width changes later, the gradient keeps its first span, and CLAMP repeats the
 * edge colours past it.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class QuickEditGradientView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint: Paint = Paint()
    private var gradient: LinearGradient? = null

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        if (gradient == null) {
            // With null positions, the three colours are spread evenly across the span from x 0 to
            // the width.
            gradient = LinearGradient(
                0f,
                0f,
                width.toFloat(),
                0f,
                intArrayOf(
                    Color.parseColor("#CD7C08"),
                    Color.parseColor("#E4AF63"),
                    Color.parseColor("#FF9C0F")
                ),
                null,
                Shader.TileMode.CLAMP
            )
            paint.shader = gradient
        }
        // The corner radii are 3 pixels, not dp, so they look smaller on denser screens.
        canvas.drawRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(), 3f, 3f, paint
        )
    }
}
