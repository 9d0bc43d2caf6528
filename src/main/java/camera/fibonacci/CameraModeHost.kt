package camera.fibonacci

import app.camera.topsecond.TopSecondPanelView
import com.weltetec.depthEditor.app.page.Event

/**
 * The golden-ratio guide's holder on the second top panel, beside the timer and assistant
 * holders: the panel hands it the current FibonacciState and every event it handles. The tree
 * shows no view of its own for it, so an event changes nothing here.
 */
class CameraModeHost {
    lateinit var state: FibonacciState

    fun handleEvent(event: Event, parent: TopSecondPanelView) {
    }
}
