package com.weltetec.depthEditor.app.serviceManager

/**
 * Event bus for model downloads: edit menus register while they wait for a model and get a
 * DownloadFinishedEvent once it is there.
 */
object ModelDownloadService {

    @JvmField
    val eventBus: org.greenrobot.eventbus.EventBus = org.greenrobot.eventbus.EventBus.builder().build()

    @JvmStatic
    fun unregister(subscriber: Any) {
        eventBus.unregister(subscriber)
    }

    class DownloadFinishedEvent
}
