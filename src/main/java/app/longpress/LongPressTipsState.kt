/*
 * Holds the tips visibility flag and tells the page context through EventPresets.SCALE whenever it
 * changes.
 */
package app.longpress

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event.EventPresets

class LongPressTipsState(@JvmField val pageContext: BasePageContext<*>) {
    @JvmField
    var visible = false

    fun setVisible(visible: Boolean) {
        // Setting the same value again returns early, so no event is sent.
        if (this.visible == visible) {
            return
        }
        this.visible = visible
        pageContext.dispatchEvent(EventPresets.SCALE)
    }
}
