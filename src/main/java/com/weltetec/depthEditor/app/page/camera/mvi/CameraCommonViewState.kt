/*
 * Immutable camera state with two integer fields, both defaulting to zero.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraCommonViewState(
    val cameraType: Int = 0,
    val lastPhotoState: Int = 0,
)
