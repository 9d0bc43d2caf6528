package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Face panel buttons (default, reset), sent through CameraViewModel.dispatch; no handler takes them yet, so dispatch drops them.
 */
sealed interface PortraitFaceAction {
    object Default : PortraitFaceAction
    object Reset : PortraitFaceAction
}
