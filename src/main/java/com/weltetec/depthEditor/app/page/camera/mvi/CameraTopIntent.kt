package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Taps on the DSLR top area, sent through CameraViewModel.dispatch; no handler takes them yet, so
 * dispatch drops them.
 */
sealed interface CameraTopIntent {
    object RestoreClick : CameraTopIntent
}
