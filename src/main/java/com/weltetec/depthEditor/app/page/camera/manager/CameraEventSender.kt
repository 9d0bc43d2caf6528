/*
 * Broadcasts PreviewUpdate events to every current collector of one shared flow. Events can be
 * posted without waiting, or sent by suspending the caller.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 此为相机模式全局事件发送类
 */
object CameraEventSender {

    /**
     * Built with no replay and no extra buffer, so an event emitted while nothing is collecting is
     * dropped, and late collectors never see earlier events.
     */
    private val eventFlow = MutableSharedFlow<PreviewUpdate>()
    val sharedEventFlow = eventFlow
    private val eventScope = CoroutineScope(Job() + Dispatchers.Default)

    /**
     * Returns at once and emits from a new coroutine on Dispatchers.Default, so several posts may
     * reach collectors in any order.
     */
    fun postEvent(event: PreviewUpdate) {
        eventScope.launch {
            eventFlow.emit(event)
        }
    }

    /** Emits in the caller's coroutine, suspending until every collector has taken the event. */
    suspend fun sendEvent(event: PreviewUpdate) {
        eventFlow.emit(event)
    }
}
