package com.weltetec.depthEditor.app.page.camera.mvi

import kotlinx.coroutines.flow.l_2

/**
 * Suspends until emit returns, so it must be called from a coroutine. Any event type is accepted.
 */
suspend fun l_2<Any>.emitEvent(event: Any) {
    emit(event)
}
