package listener

import android.view.View
import cameraguide.CameraGuide3Holder

/**
 * Click listener of the camera page's tips; kind says what target is and what a tap does.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Confirm on the third camera guide: the tip shows while its state is locked, so
            // unlocking hides it and notifies the page.
            20 -> (target as CameraGuide3Holder).state?.unlock()
        }
    }
}
