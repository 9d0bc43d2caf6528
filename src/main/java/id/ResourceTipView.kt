package id

import app.depth.loading.OverlayState

/**
 * The resource tip; a click hides it through its state.
 */
class ResourceTipView {
    @JvmField
    var state: OverlayState? = null

    /** The bound state; throws when none is bound. */
    fun requireState(): OverlayState = checkNotNull(state) { "ResourceTipView has no state" }
}
