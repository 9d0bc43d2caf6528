/*
 * On each Timer tick, posts a SelneTroTaskRunnable for the dialog with code 20 to the main thread;
 * bindView in NewYearPromotionDialog schedules this at delay 0 and then every 1000 ms.
 */
package com.weltetec.depthEditor.app.page.home.newYearPromotion

import app.base.PageEventSubscriber
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import util.MainThread
import java.util.TimerTask

class DialogTimeUpdateTask(
    private val dialog: NewYearPromotionDialog<PageEventSubscriber>,
) : TimerTask() {
    override fun run() {
        MainThread.runOnMainThread(SelneTroTaskRunnable(dialog, 20))
    }
}
