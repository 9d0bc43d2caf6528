/*
 * Timer task that, on every tick, posts a countdown-text refresh of the promotion icon presenter
 * to the main thread.
 */
package com.weltetec.depthEditor.app.page.home.springFestivalPromotion

import app.base.PageEventSubscriber
import app.context.ThreadUtil
import java.util.TimerTask

class IconUpdateTask(val presenter: PromotionIconPresenter<PageEventSubscriber>) : TimerTask() {
    override fun run() {
        ThreadUtil.postOnMain { presenter.refreshTimeLeft() }
    }
}
