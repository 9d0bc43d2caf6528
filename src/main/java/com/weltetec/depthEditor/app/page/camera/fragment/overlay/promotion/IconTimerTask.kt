package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo
import util.MainThread

import java.util.TimerTask

/**
 * Runs on the Timer's own thread, so the text write is posted to the main thread. A tick after
 * removal finds a null binding and does nothing.
 */
class IconTimerTask(
    private val icon: NewYearPromotionIcon
) : TimerTask() {
    override fun run() {
        // Refresh the countdown on the main thread every tick
        MainThread.post {
            icon.binding?.tvTimeLeft?.text = NewYearPromo.getCountdownText()
        }
    }
}
