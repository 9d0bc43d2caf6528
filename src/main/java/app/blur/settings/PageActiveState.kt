/*
 * Tracks whether a page part is active: activate and deactivate ignore calls that change nothing,
 * and each real change flips isActive and dispatches SCALE on pageContext.
 */
package app.blur.settings

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

open class PageActiveState(@JvmField val pageContext: BaseEditPageContext) {
    @JvmField
    var isActive = false

    open fun onActivated() {
    }

    fun activate() {
        if (isActive) {
            return
        }
        // Runs before isActive is set.
        onActivated()
        this.isActive = true
        this.pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    fun deactivate() {
        if (!this.isActive) {
            return
        }

        this.isActive = false
        this.pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
}
