/*
 * Forwards each touch on the color-pick layout to the owning controller's gestureCallback and
 * returns its result.
 */
package app.colorpick

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

@SuppressLint("ClickableViewAccessibility")
class PreviewTouchListener(val owner: ColorPickController) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // 拖拽放大镜
        return owner.gestureCallback.onTouch(view, event)
    }
}
