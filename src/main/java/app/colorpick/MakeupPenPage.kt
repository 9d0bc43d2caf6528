package app.colorpick

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import gesture.GestureAdapter

/**
 * The makeup pen's page state, one per edit page (EditGestureManager builds it); its gesture
 * handler takes the touches of the pen's canvas (DelegatingTouchListener kind 2). No makeup pen
 * gesture stands in the program to set it, so it stays null.
 */
class MakeupPenPage(@JvmField val pageContext: BaseEditPageContext) {
    @JvmField
    var gestureDetector: GestureAdapter? = null
}
