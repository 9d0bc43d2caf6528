/*
 * Merges live and bottom-menu session state into the beauty palette state, mapping the recording
 * and live photo flags onto takingPhoto and takingMode.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object CombineUiStateWithSession:
    suspend (BeautyPaletteViewState, CameraTopLiveViewState, CameraBottomMenuViewState) ->
    BeautyPaletteViewState
{

    override suspend fun invoke(
        uiState: BeautyPaletteViewState,
        liveState: CameraTopLiveViewState,
        bottomState: CameraBottomMenuViewState
    ): BeautyPaletteViewState {
        // shutterEnable is true only when liveMode is 0.
        val isOff = liveState.liveMode == 0

        return uiState.copy(
            takingPhoto = bottomState.isRecording,
            takingMode = bottomState.livePhotoModeEnabled,
            shutterEnable = isOff
        )
    }
}
