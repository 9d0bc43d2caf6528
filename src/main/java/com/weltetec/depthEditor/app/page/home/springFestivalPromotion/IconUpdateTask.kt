package com.weltetec.depthEditor.app.page.home.springFestivalPromotion

import app.base.PageEventSubscriber
import common.MainThread
import java.util.TimerTask

class IconUpdateTask(val presenter: PromotionIconPresenter<PageEventSubscriber>) : TimerTask() {
    /**
     * Timer runs this on its own background thread, so the view update is posted to the main
     * thread.
     */
    override fun run() {
        MainThread.post { presenter.refreshTimeLeft() }
    }
}
