package app.promocode

import app.page.PageComponents
import com.weltetec.depthEditor.app.page.Event

/**
 * The promo-code dialog's state as the answer tasks set it: the result status, the loading and
 * submitting flags, and the event that redraws the dialog. A page's [PageComponents] holds one.
 */
class PromoCodeModel(@JvmField val components: PageComponents) {
    var status: Int = 0
    var loading: Boolean = false
    var submitting: Boolean = false

    /** Redraws the dialog through the page that holds these components. */
    fun dispatchEvent(event: Event) {
        components.context.dispatchEvent(event)
    }
}
