/*
 * A closed set of camera page actions, so a receiver can handle them in one exhaustive when. Most
 * are singletons that carry no data and compare by identity. JumpToAlbumPageAction and
 * OpenBeautyPalettePanelAction are data classes carrying a flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * One-off actions of the camera page.
 */
sealed interface CameraPageAction {

    object ActionAlpha : CameraPageAction

    object ActionBravo : CameraPageAction

    object ActionCharlie : CameraPageAction

    object ActionDelta : CameraPageAction

    object ActionEcho : CameraPageAction

    object ActionFoxtrot : CameraPageAction

    // 显示第一张图库媒体内容
    data class JumpToAlbumPageAction(val showFirstMediaBean: Boolean) : CameraPageAction

    object ActionHotel : CameraPageAction

    object ActionIndia : CameraPageAction

    /**
     * As a data class, two instances with the same flag are equal, so a receiver can match on the
     * flag value.
     */
    data class OpenBeautyPalettePanelAction(val isFromLongClick: Boolean) : CameraPageAction

    object ActionKilo : CameraPageAction

    object ActionLima : CameraPageAction

    object OpenVipPurchaseAction : CameraPageAction

    object ToggleBeautyParamsAction : CameraPageAction

    object TogglePureModeAction : CameraPageAction

    object RestoreLastCameraTypeAction : CameraPageAction

    object EnterMirrorlessModeAction : CameraPageAction

    object SwitchToCameraType2Action : CameraPageAction

    object BackAction : CameraPageAction

    object TogglePanelAction : CameraPageAction

    object OpenBeautyPaletteAndNotifyAction : CameraPageAction

    object ShootAction : CameraPageAction
}
