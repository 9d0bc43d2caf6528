package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Taps on the portrait face panel, sent through CameraViewModel.dispatch; no handler takes them yet, so dispatch drops them.
 */
sealed interface PortraitFaceIntent {
    object SwitchMode : PortraitFaceIntent
    object PanelClicked : PortraitFaceIntent
}
