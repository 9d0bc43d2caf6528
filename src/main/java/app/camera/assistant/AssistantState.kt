package app.camera.assistant

import app.camera.topsecond.TopSecondPanelController
import app.camera.topsecond.TopSecondPanelState

/**
 * Adds three flags to the top-second panel controller. All three start false.
 */
class AssistantState(state: TopSecondPanelState) : TopSecondPanelController(state) {
    var active: Boolean = false
    var dirty: Boolean = false
    var ready: Boolean = false
}
