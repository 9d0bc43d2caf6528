package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Taps on the camera's beauty panel and entry, sent through CameraViewModel.dispatch; no handler takes them yet, so dispatch drops them.
 */
sealed interface BeautyIntent {
    object PanelClick : BeautyIntent
    object EntryClicked : BeautyIntent
}
