/*
 * Draws a bar filled from the left edge in one color, its width set by a float progress over an
 * integer maximum.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class HorizontalProgressBar(context: Context, attrs:AttributeSet) :View(context,attrs ){

    private var progress = 0f // 初始进度值
    private var maxProgress = 100 // 最大进度值
    val paint=Paint().apply {
        color=Color.parseColor("#555555")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A 200px-wide view at progress 25 of 100 fills 50px.
        val progressWidth = width * progress / maxProgress
        // 绘制进度条
        canvas.drawRect(
            0f, 0f, progressWidth, height.toFloat(),paint
        )
    }


    fun setProgress(progress: Float) {
        this.progress = progress
        // Only progress changes redraw at once; the maximum and color setters wait for the next
        // draw.
        invalidate()
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
    }
    fun setPaintColor(color: Int){
        paint.color=color
    }

}
