/*
 * Suspends while collecting CameraEventSender's shared flow and passes every update to a
 * PresetEventHandler bound to the given controller.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import com.weltetec.depthEditor.app.page.camera.manager.CameraEventSender

class PresetEventSubscriber(private val controller: BraviNorPanelController) {
    suspend fun subscribe() {
        CameraEventSender.sharedEventFlow.collect(PresetEventHandler(controller));
    }
}
