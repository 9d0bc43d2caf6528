/*
 * Shared state for the camera's second top panel. It owns the timer, Fibonacci and assistant
 * sub-states, each built with a reference to this object, and one tagged event. That event is
 * dispatched through the top menu's page context whenever a sub-state asks for a redraw. stopAll
 * and hasActive treat the three sub-states as one group.
 */
package app.camera.topsecond

import app.camera.assistant.AssistantState
import app.camera.topmenu.CameraTopMenuController
import camera.fibonacci.FibonacciState
import camera.timer.TimerState
import com.weltetec.depthEditor.app.page.Event
import eventutil.EventExtras

class TopSecondPanelState(topMenuViewServiceState: CameraTopMenuController) {

    val menuState: CameraTopMenuController = topMenuViewServiceState
    val timerState: TimerState = TimerState(this)

    val fibonacciState: FibonacciState = FibonacciState(this)

    @JvmField val assistantState: AssistantState = AssistantState(this)

    /**
     * A single Event instance is reused for every dispatch rather than a new one per change.
     */
    val event: Event = Event(5)

    init {
        // Tags the event so the panel view can recognise it
        EventExtras.tag(event, "EVENT_CAMERA_TOP_SECOND_PANEL")
    }

    fun sendEvent() {
        this.menuState.pageContext.dispatchEvent(this.event)
    }

    /**
     * Each sub-state is checked first, so stop() or hide() runs only for those that are currently
     * on.
     */
    fun stopAll() {
        if (fibonacciState.hasActive()) {
            fibonacciState.stop()
        }
        if (timerState.isEnabled()) {
            timerState.hide()
        }
        if (assistantState.isEnabled()) {
            assistantState.hide()
        }
    }

    /**
     * True when any of the three is on. It uses the same three checks as stopAll.
     */
    fun hasActive() = fibonacciState.hasActive() || timerState.isEnabled() || assistantState.isEnabled()

}
