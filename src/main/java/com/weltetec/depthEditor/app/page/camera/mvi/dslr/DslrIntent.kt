package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/**
 * Taps on the DSLR page's bottom menu area and colour panel, sent to DslrCameraViewModel.dispatch;
 * no handler takes them yet, so dispatch drops them.
 */
sealed interface DslrIntent {
    object BottomMenuClick : DslrIntent
    object ColorPanelClick : DslrIntent
}
