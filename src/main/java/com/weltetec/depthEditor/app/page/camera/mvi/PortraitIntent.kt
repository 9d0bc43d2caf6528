package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Taps on the portrait palette, its activation guide and the preset delete dialog, sent through CameraViewModel.dispatch; no handler takes them yet, so dispatch drops them.
 */
sealed interface PortraitIntent {
    object PaletteClick : PortraitIntent
    object CloseActivationGuide : PortraitIntent
    object DialogClicked : PortraitIntent
}
