/*
 * Passes touches to the gesture listener only while the state is visible; otherwise it returns
 * false, leaving them unconsumed.
 */
package analytics2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

@SuppressLint("ClickableViewAccessibility")
class HslTouchListener(val gesture: HslPreviewGesture) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!gesture.state!!.visible) return false
        return gesture.gestureListener.onTouch(v, event)
    }

}
