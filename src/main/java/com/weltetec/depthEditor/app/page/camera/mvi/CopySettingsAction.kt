/*
 * Shared-state reducer returning a copy with flashMode fixed at 1002; other fields stay unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object CopySettingsAction :
    (CameraSharedViewState) -> CameraSharedViewState {

    override fun invoke(updateSharedState: CameraSharedViewState): CameraSharedViewState {
        return updateSharedState.copy(flashMode = 1002)
    }
}
