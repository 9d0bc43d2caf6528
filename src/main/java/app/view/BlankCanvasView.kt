/*
 * A View that fills its whole canvas with white on every draw. The JvmOverloads constructor
 * defaults defStyleAttr to 0.
 */
package app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class BlankCanvasView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.WHITE)
    }

}
