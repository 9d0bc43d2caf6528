/*
 * Merges live and bottom-menu session state into the face panel state, overwriting three fields
 * and keeping the rest.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object CombinePanelStateWithSession: suspend (PCameraFaceViewState, CameraTopLiveViewState, CameraBottomMenuViewState) -> PCameraFaceViewState {

    override suspend fun invoke(
        panelState: PCameraFaceViewState,
        liveState: CameraTopLiveViewState,
        bottomState: CameraBottomMenuViewState
    ): PCameraFaceViewState {
        // enableVibrate is true only when liveMode is 0. Any other value, such as 1, gives false.
        val isOff = liveState.liveMode == 0

        return panelState.copy(
            enableVibrate = isOff,
            isRecording = bottomState.isRecording,
            livePhotoModeEnabled = bottomState.livePhotoModeEnabled
        )
    }
}
