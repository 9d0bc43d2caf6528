package app.offer

import com.weltetec.depthEditor.app.page.BasePageContext

/**
 * The buy button of a lifetime offer (ixvatec.ClickDispatcher kind 28): [state] holds the page,
 * which product the offer is for, and the answer of the purchase it started. Nothing in this
 * version of the program creates one.
 */
class ActionHolder(@JvmField val state: State) {

    class State(@JvmField val pageContext: BasePageContext<*>) {
        /** The first-year product is offered; it takes priority over [forever]. */
        @JvmField
        var firstYear = false

        /** The lifetime product "relens_forever_b" is offered instead of "relens_forever_2". */
        @JvmField
        var forever = false

        /** Whether PayManager started the last purchase; the page reads it on its next event. */
        @JvmField
        var purchaseResult = false
    }
}
