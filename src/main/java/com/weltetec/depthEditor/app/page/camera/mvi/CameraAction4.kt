package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Sealed, so a when over these actions can be exhaustive. Only JumpToAlbumPageAction carries data;
 * the rest are singletons.
 */
sealed interface CameraAction4 {
    object StartSelfTimerAction : CameraAction4

    object CancelSelfTimerAction : CameraAction4

    object TakePhotoAction : CameraAction4

    object StartRecordAction : CameraAction4

    object StopRecordAction : CameraAction4

    object PauseRecordAction : CameraAction4

    object ResumeRecordAction : CameraAction4

    object CancelRecordAction : CameraAction4


    object StartLivePhotoAction : CameraAction4
    object StopLivePhotoAction : CameraAction4


    object SwitchCameraAction : CameraAction4
    object ShutterPressAction : CameraAction4
    object ShutterReleaseAction : CameraAction4

    // 跳转到作品页
    data class JumpToAlbumPageAction(val showFirstMediaBean: Boolean) : CameraAction4

    object JumpToEditPageAction : CameraAction4

    object ExitCameraAction : CameraAction4
}
