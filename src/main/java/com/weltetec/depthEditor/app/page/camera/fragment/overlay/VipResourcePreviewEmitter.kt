/*
 * Passes each CameraVipResourcePreviewState to vipResourcePreviewView.bindData together with
 * clNormalView, so the resource preview view is rebound on every value collected.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import kotlinx.coroutines.flow.FlowCollector

class VipResourcePreviewEmitter(private val fragment: DslrOverlayAreaFragment) :
    FlowCollector<CameraVipResourcePreviewState> {
    override suspend fun emit(value: CameraVipResourcePreviewState) {
        fragment.vipResourcePreviewView.bindData(fragment.binding.clNormalView, value)
    }

}
