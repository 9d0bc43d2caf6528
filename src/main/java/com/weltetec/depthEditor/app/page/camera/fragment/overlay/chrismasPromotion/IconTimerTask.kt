/*
 * A timer task whose run, called on the Timer's own thread, posts a UiTaskRunnable for the icon
 * holder to MainThread.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion

import androidx.activity.UiTaskRunnable
import util.MainThread
import java.util.TimerTask

class IconTimerTask(val owner: ChristmasIconHolder) : TimerTask() {
    override fun run() {
        MainThread.post(UiTaskRunnable(owner, 14))
    }

    companion object {
        const val PRIORITY = 0
    }
}
