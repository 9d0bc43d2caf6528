/*
 * Reducer that copies the shared camera state, replacing flashMode with the integer given at
 * construction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class SetFlashModeUpdate(private val newFlashMode: Int): Function1<CameraSharedViewState, CameraSharedViewState> {
    override fun invoke(updateSharedState: CameraSharedViewState): CameraSharedViewState =
        updateSharedState.copy(flashMode = newFlashMode)

}
