/*
 * Keeps the timer panel's selected countdown option in step with the countdown seconds held by
 * TimerShootManager, and enables the panel first if it was off.
 */
package camera.timer

import app.camera.topsecond.TopSecondPanelController
import app.camera.topsecond.TopSecondPanelState

import com.weltetec.ccd.manager.TimerShootManager

class TimerState(state: TopSecondPanelState) : TopSecondPanelController(state) {
    var countDownIndex: Int = 0

    fun updateCountdown() {
        if (!isEnabled()) {
            enabled = true
            state.sendEvent()
        }
        
        // Maps 0, 3, 5, 10 and 15 seconds to indices 0 through 4, so 10 s gives 3. Any other value
        // leaves countDownIndex unchanged.
        when (TimerShootManager.getInstance().countDownTimeSec) {
            0 -> countDownIndex = 0
            3 -> countDownIndex = 1
            5 -> countDownIndex = 2
            10 -> countDownIndex = 3
            15 -> countDownIndex = 4
        }
        
        notifyState()
    }
}
