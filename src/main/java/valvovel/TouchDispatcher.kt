/*
 * Forwards a view's touch events to a listener owned by the target object, picking the target's
 * expected type by the integer kind given at construction.
 */
package valvovel

import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionController2
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitRetouchTipsPage
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.ElvoLiaOverlayFragment

// Shared touch listener: [kind] selects how [target] handles the touch.
class TouchDispatcher(val target: Any, val kind: Int) : View.OnTouchListener {
    /**
     * Returns the chosen listener's result, so the view treats the event as consumed whenever that
     * listener returns true.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean =
        when (kind) {
            // Kind 0 is the kind MaskChoosePage installs on its gesture mask view.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val page = target as MaskChoosePage
                page.gestureListener.onTouch(view, event)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ChristmasPromotionController2.DragTouchListener).onTouch(view, event)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (target as PortraitRetouchTipsPage).pageTouchListener.onTouch(view, event)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                with(target as ElvoLiaOverlayFragment) {
                    this.sliderListener.onTouch(view, event)
                }
            }
        }
}
