/*
 * Hides the more-features top state by clearing show, keeping every other field.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object ResetFilterState:(CameraTopMoreFeatureState) -> CameraTopMoreFeatureState{

    override fun invoke(state: CameraTopMoreFeatureState): CameraTopMoreFeatureState {
        return state.copy(show=false)
    }
}
