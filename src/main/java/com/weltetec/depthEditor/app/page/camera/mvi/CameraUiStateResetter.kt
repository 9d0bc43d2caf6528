/*
 * Provides a function that returns a copy of a CameraTopRatioViewState with isHasBeautyFace set to
 * false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal val CameraUiStateResetter: (CameraTopRatioViewState) -> CameraTopRatioViewState = {
    it.copy(isHasBeautyFace = false)
}
