/*
 * Concrete enhance page that adds feedback and terms-tip state and opens either from an image path
 * or from an existing task, which becomes pendingTask. On start it fetches the censor
 * configuration first when no task has begun processing; otherwise it goes straight to
 * runIfActive.
 */
package com.weltetec.depthEditor.app.page.renvovo.enhancepage

import album.CensorSwitchCallback
import com.weltetec.depthEditor.app.page.album.entity.CensorSwitchConfig
import pool.Consumer
import app.base.PageNavigator
import app.camera.histogram.CallbackDispatcher
import app.renvovo.ImageLoadRequest
import com.weltetec.depthEditor.app.page.Event
import app.page.aigc.TermsTipsState
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import app.pagecontrol.FeedbackState
import network.ApiClient

open class ImageEnhancePageContext : BaseImageEnhancePageContext {
    @JvmField val feedbackState = FeedbackState(this)
    @JvmField val termsTipsState = TermsTipsState(this)
    /** Set once the detect feedback is submitted (CacheFillTask 6); nothing reads it yet. */
    var enhanced = false

    constructor(navigator: PageNavigator, path: String?) : super(navigator, path) {
    }

    /**
     * pendingTask is set only after the base constructor, so the base initializers saw it as null.
     */
    constructor(navigator: PageNavigator, task: BelleDor) : super(navigator, task.editMedia.file) {
        pendingTask = task
    }

    final override fun onStartPage() {
        super.onStartPage()
        when {
            // If the load type is not 1 and there is no task or the task is at processState 0,
            // initCensor runs and runIfActive is skipped.
            ImageLoadRequest.ImageLoadRequestHolder.INSTANCE.type != 1 -> {
                val task = pendingTask
                if (task == null || task.processState == 0) {
                    initCensor()
                    return
                }
            }
        }
        runIfActive()
    }

    private fun initCensor() {
        // The pending flag and the SCALE event are set before the request goes out, and the
        // response reaches CallbackDispatcher with code 7.
        censorPending = true
        dispatchEvent(Event.EventPresets.SCALE)
        val callback = CallbackDispatcher(this, 7)
        CensorSwitchCallback(callback as Consumer<CensorSwitchConfig>).let { censorCallback ->
            ApiClient.SingletonHolder.INSTANCE.getFromUrl(
                "https://appinference-cn-distribute.example",
                "/relens/compliance/censor_conf",
                censorCallback
            )
        }
    }
}
