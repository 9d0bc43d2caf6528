package camera.flash

import android.view.MotionEvent
import android.view.View
import app.camera.focus.FocusExposureOverlay
import app.listeners2.CameraIntroducePage
import com.weltetec.depthEditor.app.page.cyriLix.fragment.overlayFragment.CyriLixOverlayFragment
import gesture.GestureAdapter

/**
 * OnTouchListener that forwards touches to [target] according to [kind].
 */
class OverlayTouchRouter(
    val target: Any,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Kinds other than 0 to 3 go to the gesture detector. The target must match the kind's
        // type, or the cast throws.
        when (kind) {
            // Pressing hides the flash guide and refreshes the slider
            0 -> {
                val s = target as FlashAdjustOverlay
                // Only the press acts, and a null slider state makes it do nothing. Returning false
                // leaves the gesture to the view.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    s.state?.let {
                        it.flashGuideShown = false
                        it.refresh()
                    }
                }
                return false
            }
            // Delegates to the page's swipe listener
            1 -> {
                return (target as CameraIntroducePage).swipeGestureListener.onTouch(v, event)
            }
            // Delegates to the overlay's touch listener
            2 -> {
                return (target as FocusExposureOverlay).touchListener.onTouch(v, event)
            }
            // Delegates to the edit overlay's touch listener
            3 -> {
                return (target as CyriLixOverlayFragment).touchListener.onTouch(v, event)
            }
            // Delegates to the gesture detector
            else -> {
                return (target as GestureAdapter).onTouch(v, event)
            }
        }
    }
}
