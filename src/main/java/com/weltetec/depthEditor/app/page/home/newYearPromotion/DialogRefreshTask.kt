/*
 * On each tick, which java.util.Timer runs on its own background thread, posts a DeferredRunnable
 * built from the page and code 5 to the main thread.
 */
package com.weltetec.depthEditor.app.page.home.newYearPromotion

import app.base.PageEventSubscriber
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable
import util.MainThread
import java.util.TimerTask

/**
 * 倒计时更新回调
 * */
class DialogRefreshTask(private val page: NewYearPromotionIcon<PageEventSubscriber>) : TimerTask() {
    override fun run() {
        MainThread.runOnMainThread(DeferredRunnable(page, 5))
    }
}
