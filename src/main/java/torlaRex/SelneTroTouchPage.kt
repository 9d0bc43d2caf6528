package torlaRex

import android.view.View
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * Touch state of the edit page's selneTro step, built once per page by EditGestureManager.
 * The selneTro page hands its touches to gestureHandler; with none set they are not consumed.
 */
class SelneTroTouchPage(val pageContext: BaseEditPageContext) {
    /** Set by DispatchRunnable's kind 4. */
    var ready: Boolean = false

    /** Set by TuneHdActionRunnable's kind 1. */
    var hasPendingTouch: Boolean = false

    var gestureHandler: View.OnTouchListener? = null
}
