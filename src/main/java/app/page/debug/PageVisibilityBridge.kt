/*
 * Adapts an edit-page controller to PageVisibility: the shown flag lives only in this object and
 * starts false, while events go to the controller's page context.
 */
package app.page.debug

import app.blur.settings.EditPageController
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility

class PageVisibilityBridge(private val state: EditPageController) : PageVisibility {

    private var visible = false

    override fun isShown(): Boolean = visible

    override fun setShown(shown: Boolean) {
        visible = shown
    }

    override fun dispatchEvent(event: Event) {
        state.pageContext.dispatchEvent(event)
    }
}
