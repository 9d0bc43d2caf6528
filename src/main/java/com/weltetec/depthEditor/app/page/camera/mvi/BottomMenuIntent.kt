package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Clicks on the photo camera's bottom menu, dispatched to its view model.
 */
sealed interface BottomMenuIntent {
    object ShootCamera : BottomMenuIntent
    object ShootVideo : BottomMenuIntent
    object VideoCapture : BottomMenuIntent
    object ContinuousShoot : BottomMenuIntent
    object PhotoMode : BottomMenuIntent
    object DslrMode : BottomMenuIntent
    object VideoMode : BottomMenuIntent
    object PortraitMode : BottomMenuIntent
    object SwitchCameraMode : BottomMenuIntent
    object Back : BottomMenuIntent
    object Beauty : BottomMenuIntent
    object VipClick : BottomMenuIntent
    object ColorClick : BottomMenuIntent

    /** [expand] is true when the project album is collapsed and asked to open. */
    data class ToggleProject(val expand: Boolean) : BottomMenuIntent
}
