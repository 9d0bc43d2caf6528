/*
 * Refreshes the dialog's time-left text from PromotionConfig.getPromotionSubtitle() each time the
 * timer fires.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import util.MainThread
import java.util.TimerTask

class NationalDayUpdateTimerTask(owner: NationalDayPromotionDialog) : TimerTask() {

    val owner: NationalDayPromotionDialog = owner

    override fun run() {
        // binding is read only after posting, so a tick that lands after the dialog has hidden
        // finds null and does nothing.
        MainThread.post {
            val binding = owner.binding
            if (binding != null && owner.state != null) {
                binding.tvTimeLeft.text = PromotionConfig.getPromotionSubtitle()
            }
        }
    }
}
