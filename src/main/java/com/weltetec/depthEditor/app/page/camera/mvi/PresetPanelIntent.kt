package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Taps on the preset panel and its entry, sent through CameraViewModel.dispatch; no handler takes them yet, so dispatch drops them.
 */
sealed interface PresetPanelIntent {
    object Close : PresetPanelIntent
    object PresetPanelClicked : PresetPanelIntent
}
