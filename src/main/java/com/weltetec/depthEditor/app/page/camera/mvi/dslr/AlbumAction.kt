/*
 * Lists the album, camera-switch, panel and shutter intents that the DSLR camera screen can send,
 * as one sealed interface so a `when` over it can be checked for exhaustiveness. Every member is a
 * stateless singleton object except JumpToAlbumPageAction, which carries one flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

sealed interface AlbumAction {
    object OpenAlbumAction : AlbumAction
    object CloseAlbumAction : AlbumAction
    object ClickAlbumEntranceAction : AlbumAction
    /**
     * A data class, so two instances with the same showFirstMediaBean value compare equal and
     * share a hash.
     */
    data class JumpToAlbumPageAction(val showFirstMediaBean: Boolean) : AlbumAction
    object RefreshAlbumThumbAction : AlbumAction
    object ShowAlbumLoadingAction : AlbumAction
    object HideAlbumLoadingAction : AlbumAction
    object ShowVipAlbumTipAction : AlbumAction
    object HideVipAlbumTipAction : AlbumAction
    object ClearAlbumThumbAction : AlbumAction
    object StartAlbumRemainTimerAction : AlbumAction
    object StopAlbumRemainTimerAction : AlbumAction

    object BackPressedAction : AlbumAction

    object ChangeToLastCameraTypeAction : AlbumAction

    object EnterBeautyCameraAction : AlbumAction

    object Open : AlbumAction

    object OpenCameraPanelAction : AlbumAction

    object CloseCameraPanelAction : AlbumAction

    object ShutterAction : AlbumAction

    object SwitchToPhotoAction : AlbumAction

    object SwitchToSimpleCameraAction : AlbumAction

    object ToggleCameraAction : AlbumAction

    object VipIconClickAction : AlbumAction

    /** Sent by the DSLR bottom area's portrait tab; no handler in the tree acts on it. */
    object PortraitTabClick : AlbumAction
}
