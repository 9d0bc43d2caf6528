/*
 * Hides the top more-feature panel by clearing show; cameraShootMode stays unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object HideTopMoreFeatureUpdate : Function1<CameraTopMoreFeatureState, CameraTopMoreFeatureState> {
    override fun invoke(updateState: CameraTopMoreFeatureState): CameraTopMoreFeatureState {
        return updateState.copy(show = false)
    }
}
