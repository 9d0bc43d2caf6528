/*
 * Sends one event into a channel and suspends while the channel cannot accept it.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import kotlinx.coroutines.channels.SendChannel

class EmitFlowEventCoroutine(
    private val flow: SendChannel<Any>,
    private val event: Any
) {
    suspend operator fun invoke() {
        flow.send(event)
    }
}
