/*
 * Reacts to updates from the camera event flow for the preset panel. On BitmapResetUpdate it looks
 * up the controller's pending preset id and selects that preset again. BitmapClearUpdate and every
 * other update are left alone.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.manager.PreviewUpdate
import kotlinx.coroutines.flow.FlowCollector

class PresetEventHandler(private val controller: BraviNorPanelController) :
    FlowCollector<PreviewUpdate> {
    override suspend fun emit(value: PreviewUpdate) {
        when(value) {
            PreviewUpdate.BitmapClearUpdate -> {
            }
            PreviewUpdate.BitmapResetUpdate -> {
                // If no preset matches the pending id, the update is dropped and nothing is
                // selected.
                val bean = BraviNorConfig.instance.getPresetById(controller.pendingPresetId)
                if(bean != null) {
                    controller.selectPreset(bean, false)
                }
            }
            // Other updates need no action here.
            else -> {
            }
        }
    }
}
