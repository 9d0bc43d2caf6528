/*
 * A reducer that hides the top more-feature state. Its cameraShootMode and other fields carry over
 * through copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraTopMoreFeatureState

object ResetStateLambda : (DSLRCameraTopMoreFeatureState) -> DSLRCameraTopMoreFeatureState {
    override fun invoke(selfState: DSLRCameraTopMoreFeatureState): DSLRCameraTopMoreFeatureState {
        return selfState.copy(show = false)
    }
}
