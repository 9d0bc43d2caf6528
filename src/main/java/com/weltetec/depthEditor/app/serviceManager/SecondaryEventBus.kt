/*
 * Owns another independent EventBus; first access runs ClientFactory.createClient.
 */
package com.weltetec.depthEditor.app.serviceManager

import download.ClientFactory

object SecondaryEventBus {

    val eventBus = org.greenrobot.eventbus.EventBus.builder().build()

    init {
        ClientFactory.createClient()
    }

    class Subscriber
}
