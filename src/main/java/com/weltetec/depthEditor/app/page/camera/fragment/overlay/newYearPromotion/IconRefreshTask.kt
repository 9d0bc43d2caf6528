/*
 * A timer task that, on each run, posts a UiTaskRunnable for the owner onto the main thread.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion

import androidx.activity.UiTaskRunnable
import util.MainThread
import java.util.TimerTask

class IconRefreshTask(val owner: NewYearPromotionIcon) : TimerTask() {
  override fun run() {
    MainThread.post(UiTaskRunnable(owner, 15))
  }
}
