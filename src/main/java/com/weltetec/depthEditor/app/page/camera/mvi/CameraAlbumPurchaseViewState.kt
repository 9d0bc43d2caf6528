/*
 * Holds the album purchase view's visibility, last update time and optional media item, with each
 * one empty by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean

data class CameraAlbumPurchaseViewState(
    val show: Boolean = false,
    val lastUpdateTime: Long = 0L,
    val cameraMediaBean: CameraMediaBean? = null,
)
