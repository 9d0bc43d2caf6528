/*
 * Feeds drag gestures into the shared HslMagnifierState: each drag shifts the touch by its delta,
 * recomputes the magnifier and dispatches SCALE, while up or cancel ends the pick through dispose.
 */
package analytics2

import android.view.MotionEvent
import android.view.View
import app.context.ScreenUtil
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditCanvaseAreaHslPreviewGestureBinding
import gesture.GestureAdapter

class HslPreviewGesture {

    /**
     * Must be set before any gesture arrives, because every callback dereferences it with !!.
     */
    var state: HslMagnifierState? = null

    val magnifierSize: Int = ScreenUtil.dpToPx(81f)
    val edgeMargin = ScreenUtil.dpToPx(5.5f)
    val touchSlop = ScreenUtil.dpToPx(3f)

    var binding: PageEditCanvaseAreaHslPreviewGestureBinding? = null

    val gestureListener = HslGestureListener()

    inner class HslGestureListener : GestureAdapter() {
        override fun onCancel(x: Float, y: Float, mEvent: MotionEvent?, v: View?) {
            state!!.dispose()
        }

        override fun onDown(x: Float, y: Float, mEvent: MotionEvent?, v: View?) {
            state!!.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }

        override fun onUp(v: View?, mEvent: MotionEvent?, x: Float, y: Float, tap: Boolean) {
            state!!.dispose()
        }

        override fun onDrag(
            v: View?,
            mEvent: MotionEvent?,
            x: Float,
            y: Float,
            dx: Float,
            dy: Float
        ) {
            val magnifierState = state!!
            // Deltas are added rather than absolute coordinates, and updateMagnifier's clamp then
            // keeps the point inside the picture.
            magnifierState.touchX += dx
            magnifierState.touchY += dy
            magnifierState.updateMagnifier()
            magnifierState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }

    }

}
