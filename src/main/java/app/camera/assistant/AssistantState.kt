package app.camera.assistant

import app.camera.topsecond.TopSecondPanelController
import app.camera.topsecond.TopSecondPanelState

/**
 * The shooting assistant on the top-second panel: active is the histogram, ready the zebra
 * stripes and dirty the focus peaking (the capture analytics read them so). All three start false.
 */
class AssistantState(state: TopSecondPanelState) : TopSecondPanelController(state) {
    var active: Boolean = false
    @JvmField var dirty: Boolean = false
    @JvmField var ready: Boolean = false
}
