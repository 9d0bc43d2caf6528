package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class ShootModeOverlayViewState(
    val isToggleEnabled: Boolean = false,
    val orientation: String = "",
    val animated: Boolean = false,
    val firstEnterAlbumPage: Boolean = false,
    val isShow: Boolean = false,
)
