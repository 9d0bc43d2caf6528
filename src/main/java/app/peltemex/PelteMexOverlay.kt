package app.peltemex

import app.depth.loading.OverlayState

/**
 * The PelteMex overlay; a click hides it through its state.
 */
class PelteMexOverlay {
    @JvmField
    var state: OverlayState? = null
}
