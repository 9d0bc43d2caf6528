package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/**
 * Taps on the DSLR bottom menu, sent through CameraViewModel.dispatch; no handler takes them yet, so dispatch drops them.
 */
sealed interface DslrMenuIntent {
    object ClickFilter : DslrMenuIntent
    object ButtonClicked : DslrMenuIntent
}
