/*
 * Defers a preview reload after a touch: run suspends for 200 ms and then switches to the main
 * dispatcher, where PreviewRefreshCoroutine compares its stamp with the handler's lastTouchTime
 * and reloads origPath into ivEffectPic only while they still match.
 */
package com.weltetec.depthEditor.app.page.home.portraitRetouchTips

import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedRefreshCoroutine  constructor(
    private val tempStamp: Long,
    private val handler:PortraitRetouchTipsPage.EffectPicTouchHandler,
    private val page: PortraitRetouchTipsPage
) {
    suspend fun run() {
        delay(200)
        // Glide loads into a view and touch the binding, which must happen on the main thread,
        // hence the switch after the delay.
        withContext(Dispatchers.Main) {
            PreviewRefreshCoroutine(tempStamp, handler, page).run()
        }
    }

    class PreviewRefreshCoroutine  constructor(
        private val tempStamp: Long,
        private val handler: PortraitRetouchTipsPage.EffectPicTouchHandler,
        private val page: PortraitRetouchTipsPage
    ) {
        fun run() {
            // only reload if no newer touch has replaced this request
            if (tempStamp == handler.lastTouchTime) {
                page.requireBinding()?.apply {
                    Glide.with(ivEffectPic).load(handler.origPath).into(ivEffectPic)
                }
            }
        }
    }

}
