package app.dslr.popup

import androidx.core.view.isVisible
import androidx.media3.common.Player

// Hides the cover image once the video shows its first frame.
class DslrVideoPlayerListener(val owner: DslrVideoModePopup) : Player.Listener {

    override fun onRenderedFirstFrame() {
        // Does nothing if a hide already cleared the binding.
        owner.binding?.ivCorver?.isVisible = false
    }
}
