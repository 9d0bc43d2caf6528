package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/**
 * Taps on the DSLR bottom area's menu button, sent through CameraViewModel.dispatch; no handler
 * takes them yet, so dispatch drops them.
 */
sealed interface DslrBottomMenuIntent {
    object MenuClick : DslrBottomMenuIntent
}
