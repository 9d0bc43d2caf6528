/*
 * Wraps one PreviewUpdate and, when dispatch is called from a coroutine, hands it to
 * CameraEventSender.sendEvent.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import com.weltetec.depthEditor.app.page.camera.manager.CameraEventSender
import com.weltetec.depthEditor.app.page.camera.manager.PreviewUpdate

class PresetEventDispatcher(private val event: PreviewUpdate) {
    suspend fun dispatch() {
        CameraEventSender.sendEvent(event)
    }
}
