/*
 * Timer task whose ticks run off the main thread; each one posts the owner's updateTimeLeft onto
 * MainThread.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import java.util.TimerTask
import util.MainThread

class CountdownTimerTask(val owner: SpringFestivalPromotionIcon) : TimerTask() {

    override fun run() {
        MainThread.post { owner.updateTimeLeft() }
    }
}
