package camera.fibonacci

import app.camera.topsecond.TopSecondPanelController
import app.camera.topsecond.TopSecondPanelState

/**
 * The golden-ratio guide's place on the second top panel, beside the timer and assistant states:
 * active while the panel shows it; stopping it hides it.
 */
class FibonacciState(state: TopSecondPanelState) : TopSecondPanelController(state) {

    fun hasActive(): Boolean = isEnabled()

    fun stop() = hide()
}
