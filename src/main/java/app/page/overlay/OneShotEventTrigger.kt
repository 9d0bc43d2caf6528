/*
 * Lets a caller arm one SCALE dispatch; repeated fire calls dispatch at most once per arming.
 */
package app.page.overlay

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

/**
 * 一次性事件触发器：pending 为 true 时，fire 派发一次事件并清除标记
 */
class OneShotEventTrigger(val pageContext: BasePageContext<*>) {
    var pending: Boolean = false
    fun fire() {
        if (!pending) return
        // Cleared before dispatching, so a fire reached again during dispatchEvent finds pending
        // false.
        pending = false
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
}
