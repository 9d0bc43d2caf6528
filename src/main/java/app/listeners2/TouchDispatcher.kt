/*
 * Forwards each touch to one of three listeners chosen by kind and returns whether that listener
 * consumed the event.
 */
package app.listeners2

import android.view.MotionEvent
import android.view.View
import app.valvovel.ui.ValvoVelSideBar
import com.weltetec.depthEditor.app.page.home.holiday.PromotionPageController

class TouchDispatcher(val target: Any, val kind: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Any kind other than 0 or 1 expects a drag listener as target; a target of another type
        // throws on the cast.
        return when (kind) {
            0 -> (target as CameraIntroducePage).touchGestureListener.onTouch(v, event)
            1 -> (target as ValvoVelSideBar).swipeListener.onTouch(v, event)
            else -> (target as PromotionPageController.DragTouchListener).onTouch(v, event)
        }
    }
}
