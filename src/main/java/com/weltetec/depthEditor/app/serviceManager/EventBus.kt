/*
 * Owns one separately built greenrobot EventBus. post forwards events to it, and first access runs
 * ClientFactory.createClient.
 */
package com.weltetec.depthEditor.app.serviceManager

import download.ClientFactory

object EventBus {

    val eventBus = org.greenrobot.eventbus.EventBus.builder().build()

    init {
        ClientFactory.createClient()
    }

    fun post(event: Any?) {
        eventBus.post(event)
    }

    class EventBusSubscriber
}
