/*
 * Immutable snapshot of the rating popup: visibility, star count and animation flag.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview

data class CameraRateViewState(
    val isShow: Boolean,
    val stars: Int,
    val showAnimate: Boolean,
)
