/*
 * Holds an on/off flag and dispatches SCALE only when the flag changes, so two activate calls in a
 * row dispatch once.
 */
package app.page.overlay

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

/**
 * 开关型事件触发器：只有在状态变化（OFF->ON 或 ON->OFF）时才派发事件
 */
class ToggleEventTrigger(val pageContext: BasePageContext<*>) {
    var active = false
    fun activate() {
        if (active) return      // no state change
        // Set before dispatching, so a nested activate during dispatchEvent returns early.
        active = true
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
    fun deactivate() {
        if (!active) return     // no state change
        active = false
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
}
