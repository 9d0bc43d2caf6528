package camera.fibonacci

import app.camera.topsecond.TopSecondPanelController
import app.camera.topsecond.TopSecondPanelState
import com.weltetec.depthEditor.app.page.Event

/**
 * The golden-ratio guide's place on the second top panel, beside the timer and assistant states:
 * active while the panel shows it; stopping it hides it.
 */
class FibonacciState(state: TopSecondPanelState) : TopSecondPanelController(state) {

    /** Sent to the page when the guide is switched on (the top panel's click handler). */
    val pending: Event = Event(5)

    /** The grid lines mode the camera view draws (the stored setting, applied on start). */
    var gridLinesMode: Int = 0

    /** The level (straighten line) guide: the stored setting switches it on at start, its top-panel button toggles it. */
    var useStraightenLine: Boolean = false

    fun hasActive(): Boolean = isEnabled()

    fun stop() = hide()
}
