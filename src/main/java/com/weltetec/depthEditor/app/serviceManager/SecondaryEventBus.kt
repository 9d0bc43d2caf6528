package com.weltetec.depthEditor.app.serviceManager

import com.lorradex.events.EventDispatcher
import app.eventbus.meta.NetConfigBuilder
import download.ClientFactory

object SecondaryEventBus {

    val eventBus = EventDispatcher(NetConfigBuilder().apply { postNetEventsCfg = true })

    /**
     * ClientFactory.createClient runs once, when this object is first accessed.
     */
    init {
        ClientFactory.createClient()
    }

    class Subscriber
}
