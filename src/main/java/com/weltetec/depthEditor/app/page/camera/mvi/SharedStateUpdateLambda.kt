/*
 * Selects slide bar index 1001 in the shared view state. As a stateless object, one instance
 * serves every call.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SharedStateUpdateLambda : (CameraSharedViewState) -> CameraSharedViewState {

    override fun invoke(
        updateSharedState: CameraSharedViewState
    ): CameraSharedViewState = updateSharedState.run {
        copy(
            slideBarSelectedIdx = 1001,
        )
    }
}
