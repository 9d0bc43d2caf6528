/*
 * Forwards each touch to a delegate chosen by kind. Kinds 0 to 3 cast target to GestureAdapter and
 * call its onTouch. Any other kind casts target to PortraitRetouchTipsPage and uses its
 * detailTouchListener, and the delegate's result is returned.
 */
package app.camera.exposure

import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitRetouchTipsPage
import gesture.GestureAdapter

class TouchDispatcher(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            1 -> return (target as GestureAdapter).onTouch(view, event)
            2 -> return (target as GestureAdapter).onTouch(view, event)
            3 -> return (target as GestureAdapter).onTouch(view, event)
            0 -> return (target as GestureAdapter).onTouch(view, event)
            else -> {
                val page = target as PortraitRetouchTipsPage
                return page.detailTouchListener.onTouch(view, event)
            }
        }
    }
}
