package branero

import android.view.ViewGroup

/**
 * bind reads state, so state must be assigned before bind is called.
 */
class BraneRoController {
    lateinit var state: BraneRoViewModel

    fun bind(parent: ViewGroup) {
        // Only reads the state; fails if it has not been set yet.
        state.javaClass
    }
}
