package app.page.tutorial

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * One of the edit page's holders (EditPageController.gestureTutorialState); it keeps the page
 * context it is made with. The tutorial overlay deactivates it on the first touch.
 */
class GestureTutorialState(@JvmField val pageContext: BaseEditPageContext) {
    @JvmField
    var shown: Boolean = false

    /** Hides the tutorial; the page event is sent only when it was shown. */
    fun deactivate() {
        if (!shown) return
        shown = false
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
}

/**
 * The edit page's gesture tutorial overlay; a touch on it deactivates its state
 * (quickguide.GestureTouchListener's last case).
 */
class GestureTutorialOverlay {
    lateinit var state: GestureTutorialState
}
