/*
 * Suspends until the given camera event is sent into the view model's effect channel.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

suspend fun CameraViewModel2.handleEventSuspend(event: CameraEvent) {
    this@handleEventSuspend.effectChannel.send(event)
}
