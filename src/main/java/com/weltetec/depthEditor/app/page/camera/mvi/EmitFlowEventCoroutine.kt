package com.weltetec.depthEditor.app.page.camera.mvi

import kotlinx.coroutines.channels.h_2

class EmitFlowEventCoroutine(
    private val flow: h_2<Any>,
    private val event: Any
) {
    suspend operator fun invoke() {
        // Completes only when send returns, so callers can await delivery.
        flow.send(event)
    }
}
