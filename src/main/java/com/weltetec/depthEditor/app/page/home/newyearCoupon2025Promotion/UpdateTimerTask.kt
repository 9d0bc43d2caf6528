/*
 * Each timer tick posts a RunnableTaskDispatcher, built from the icon layer and the value 5, onto
 * the main thread through ThreadUtil.postOnMain.
 */
package com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion

import app.base.PageEventSubscriber
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RunnableTaskDispatcher
import app.context.ThreadUtil
import java.util.TimerTask

class UpdateTimerTask(private val layer: PromotionIconLayer<PageEventSubscriber>): TimerTask() {
    companion object{
        const val ZERO = 0
    }
    override fun run() {
        ThreadUtil.postOnMain(RunnableTaskDispatcher(this.layer, 5))
    }
}
