/*
 * Timer task that posts the owner's update, with its current container and state, to the main
 * thread.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import util.MainThread

import java.util.TimerTask

class SpringFestivalTimerTask(
    private val owner: SpringFestivalPromotionOverlay
) : TimerTask() {
    override fun run() {
        MainThread.post {
            owner.update(owner.container, owner.state)
        }
    }
}
