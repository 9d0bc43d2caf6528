package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Taps on the camera overlay's tip panels, sent through CameraViewModel2.dispatch.
 */
sealed interface CameraPanelIntent {
    /** The assistant tip's confirm button: the tip hides. */
    object CloseGuideTip : CameraPanelIntent
}
