package com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion

import androidx.activity.j_2
import util.MainThread
import java.util.TimerTask

/**
 * Timer tasks run on the timer's own thread, so the work is posted to the main thread.
 */
class IconRefreshTask(val owner: NewYearPromotionIcon) : TimerTask() {
  override fun run() {
    MainThread.post(j_2(owner, 15))
  }
}
