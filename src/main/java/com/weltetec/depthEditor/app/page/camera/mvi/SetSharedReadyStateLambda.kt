/*
 * Returns a copy of the shared camera state with haveCameraPermission set to true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetSharedReadyStateLambda : Function1<CameraSharedViewState, CameraSharedViewState> {
    override fun invoke(
        thisUpdateSharedState: CameraSharedViewState,
    ): CameraSharedViewState {
        return thisUpdateSharedState.copy(haveCameraPermission = true)
    }

}
