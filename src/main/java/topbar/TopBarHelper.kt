package topbar

import android.view.ViewGroup

/**
 * The camera album page's top bar helper. The page hands it no state, so no state says when a top
 * bar shows: render adds no view.
 */
class TopBarHelper {
    fun render(container: ViewGroup) {
    }
}
