package app.promocode

import com.weltetec.depthEditor.app.page.Event

/**
 * The promo-code dialog's state as the answer tasks set it: the result status, the loading and
 * submitting flags, and the event that redraws the dialog.
 */
interface PromoCodeModel {
    var status: Int
    var loading: Boolean
    var submitting: Boolean

    fun dispatchEvent(event: Event)
}
