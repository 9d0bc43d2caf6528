package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Intents carry no data, so the type alone selects the update.
 */
interface CameraIntent {
    object SharedStateUpdate : CameraIntent
    object SharedStateRefresh : CameraIntent
    object SharedStateReset : CameraIntent

    /** The continuous-shoot guide's next tap on its last page: the photo camera closes the guide. */
    object CloseContinuousShootGuide : CameraIntent

    object ColorPanelUpdate : CameraIntent

    object CommonPanelUpdate : CameraIntent

    object BeautyPanelUpdate : CameraIntent

    object BackPressed : CameraIntent
}
