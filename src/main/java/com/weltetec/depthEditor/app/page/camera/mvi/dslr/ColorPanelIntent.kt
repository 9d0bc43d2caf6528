package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/**
 * Taps on the DSLR colour panel's default-setting help dialog, sent through CameraViewModel.dispatch;
 * no handler takes them yet (nothing shows the dialog), so dispatch drops them.
 */
sealed interface ColorPanelIntent {
    object HelpClick : ColorPanelIntent
}
