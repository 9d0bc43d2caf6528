/*
 * Fills the layout's whole bounds with a bitmap through a shader, and assigning bitmap recycles
 * the previous one and swaps the shader.
 */
package com.weltetec.depthEditor.app.page.home.portraitRetouchTips

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.LinearLayout

class PortraitLinearLayout(context: Context?, attr: AttributeSet) : LinearLayout(context, attr) {

    val paint: Paint
    var bitmap: Bitmap? = null
        set(value) {
            if (value == null) {
                paint.shader = null
                field?.recycle()
                field = value
            } else {
                field?.recycle()
                field = value
                // CLAMP repeats the edge column past the bitmap's width and REPEAT tiles it
                // vertically; a 100 px wide bitmap in a 300 px view repeats its right column
                // across the other 200 px.
                paint.shader = BitmapShader(value, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT)
            }
        }

    init {
        paint = Paint()
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // onDraw runs before the children are drawn, so the bitmap sits beneath them.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

}
