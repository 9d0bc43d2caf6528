package app.camera.page

import com.weltetec.depthEditor.app.page.Event

/*
 * Small states that the old camera page (CameraActivity with CameraPageContext, which nothing
 * opens in this version) names on its holders. They carry no job there; each holds only what its
 * lines read or write.
 */

/** An on/off state that its lines lock, show, switch, reset or clear. */
class PanelFlags {
    var locked: Boolean = false
    var showing: Boolean = false
    var active: Boolean = false

    fun isShowing(): Boolean = showing

    fun toggle() {
        active = !active
    }

    fun reset() {
        locked = false
        showing = false
        active = false
    }

    fun clear() {
        reset()
    }
}

/** A tip that its lines hide and redraw; this page draws no tip, so refresh has nothing to redraw. */
class TipFlags {
    var isShowing: Boolean = false

    fun refresh() {
        // The old page shows no tip view to redraw.
    }
}

/** The video-mode switches that the settings apply reads. */
class VideoModeFlags {
    var videoModeOpen: Boolean = false
    var hdrVideoOpen: Boolean = false

    fun isVideoModeOpen(): Boolean = videoModeOpen

    fun isHdrVideoOpen(): Boolean = hdrVideoOpen
}

/** The exposure lock's changed flag; the preset tap saves it when set. */
class ExposureLockRecord {
    var modified: Boolean = false

    fun save() {
        // Nothing on the old page shows where the lock is kept; the flag alone is cleared.
        modified = false
    }
}

/** The audio monitor's level, whose change event the camera area posts. */
class AudioMonitorState {
    val levelState = LevelState()

    class LevelState {
        val changeEvent: Event = Event(5)
    }
}

/** The capture state whose config the reset switches off. */
class CaptureState {
    val config = PanelFlags()
}

/** The top menu's view model: the segmentation selection the front camera resets. */
class TopMenuViewModel {
    val segmentation = Selection()

    class Selection {
        var selectedIndex: Int = 0

        fun select(index: Int) {
            selectedIndex = index
        }
    }
}
