package app.page.tutorial

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * One of the edit page's holders (EditPageController.gestureTutorialState); it keeps the page context it is made with.
 * It is the mask gesture tutorial, which the mask controller's refresh task hides.
 */
class GestureTutorialState(@JvmField val pageContext: BaseEditPageContext) {

    @JvmField
    var visible = false

    /** Hides the tutorial; the page redraws only when it was showing. */
    fun hide() {
        if (visible) {
            visible = false
            pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }
}

/**
 * The edit page's gesture tutorial overlay; a touch on it deactivates its state
 * (quickguide.GestureTouchListener's last case).
 */
class GestureTutorialOverlay {
    lateinit var state: GestureTutorialState
}
