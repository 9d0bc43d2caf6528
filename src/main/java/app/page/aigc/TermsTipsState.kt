package app.page.aigc

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

/**
 * Whether the tips that a picture breaks the content rules show on the page that owns them.
 * TermsTipsView draws them from this state.
 */
class TermsTipsState(@JvmField val pageContext: BasePageContext<*>) {
    @JvmField
    var shown: Boolean = false

    /** Set when the album opens the HD enhance page, so the state is read again on return. */
    @JvmField
    var isRefreshHdStatusOnPageResume: Boolean = false

    /** Shows the tips; the page redraws only when they were hidden. */
    fun show() {
        if (!shown) {
            shown = true
            pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }

    /** Hides the tips without a redraw; the caller's next event draws the page. */
    fun reset() {
        shown = false
    }
}
