package app.dslr.popup

import androidx.core.view.isVisible
import androidx.media3.common.Player

// Hides the cover image once the intro video shows its first frame.
class DslrFirstPopCoverListener(val owner: DslrFirstPopPopup) : Player.Listener {
    override fun onRenderedFirstFrame() {
        // Does nothing if a hide already cleared the binding.
        owner.binding?.ivCorver?.isVisible = false
    }
}
