/*
 * Shows each permission tips state in the fragment's clNormalView container through its permission
 * tips view, so the flow's next value waits until updatePermissionTip returns.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import kotlinx.coroutines.flow.FlowCollector

class CameraPermissionTipsEmitter(
    private val fragment: DslrOverlayAreaFragment
) : FlowCollector<CameraPermissionTipsViewState> {
    override suspend fun emit(value: CameraPermissionTipsViewState) {
        fragment.cameraPermissionTipsView.updatePermissionTip(fragment.binding.clNormalView, value)
    }
}
