/*
 * Refreshes the promotion icon's countdown text from PromotionConfig.getPromotionCountdown() each
 * time the timer fires.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import util.MainThread
import java.util.TimerTask

class NationalDayIconTimerTask(owner: NationalDayPromotionIcon) : TimerTask() {

    val owner = owner

    override fun run() {
        // Timer threads must not touch views, so the work is posted; binding is read after
        // posting, so an icon hidden meanwhile is skipped.
        MainThread.post {
            val binding = owner.binding
            if (binding != null && owner.state != null) {
                binding.tvTimeLeft.text = PromotionConfig.getPromotionCountdown()
            }
        }
    }
}
