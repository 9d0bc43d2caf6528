/*
 * Collects preview updates from CameraEventSender's shared flow and reacts to them; on a bitmap
 * reset it re-applies the view model's last preset, looked up by id in BraviNorConfig.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.CameraEventSender
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.manager.PreviewUpdate
import kotlinx.coroutines.flow.FlowCollector
import app.toast.ToastUtils

class CollectCameraStateLambda(
    private val viewModel: CameraViewModel2
) {

    suspend fun invoke() {
        // Suspends for as long as the flow keeps emitting, so the calling coroutine stays busy
        // until the flow completes or the coroutine is cancelled.
        CameraEventSender.sharedEventFlow.collect(CameraEventCollector(viewModel))
    }

    class CameraEventCollector(
        private val viewModel: CameraViewModel2
    ) : FlowCollector<PreviewUpdate> {

        override suspend fun emit(value: PreviewUpdate) {
            if (value == PreviewUpdate.BitmapClearUpdate) {
                val maxWidth = ToastUtils.maxWidth
            } else if (value == PreviewUpdate.BitmapResetUpdate) {
                val presetId = viewModel.lastPresetId
                // An id that BraviNorConfig does not know yields null, and then no preset is
                // applied.
                val bean = BraviNorConfig.instance.getPresetById(presetId)
                bean?.let {
                    viewModel.applyPreset(it)
                }
            }
        }

    }

}
