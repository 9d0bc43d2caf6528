package bravonex

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import gesture.GestureAdapter

/**
 * The edit page's BravoNex gesture state (EditGestureManager builds it); as a BravoNexView's
 * listener its gesture detector takes the view's touches (app.threads.TouchListener kind 3).
 */
class BravoNexPage(@JvmField val pageContext: BaseEditPageContext) {
    // No callback overridden: nothing in the program shows what these gestures do.
    @JvmField
    val gestureDetector: GestureAdapter = object : GestureAdapter() {}
}
