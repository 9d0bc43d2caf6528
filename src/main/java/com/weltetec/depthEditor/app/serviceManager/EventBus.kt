package com.weltetec.depthEditor.app.serviceManager

import com.lorradex.events.EventDispatcher
import app.eventbus.meta.NetConfigBuilder
import download.ClientFactory

object EventBus {

    val eventBus = EventDispatcher(NetConfigBuilder().apply { postNetEventsCfg = true })

    /**
     * ClientFactory.createClient runs once, when this object is first accessed.
     */
    init {
        ClientFactory.createClient()
    }

    /**
     * Forwards any event, including null, unchanged.
     */
    fun post(event: Any?) {
        eventBus.postEvent(event)
    }

    class EventBusSubscriber
}
