/*
 * Forwards an event to emit on a collector of untyped values.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.emitEvent(event: Any) {
    emit(event)
}
