/*
 * Provides a function that returns a copy of a SharedCameraState with homeContentGroupVisible set
 * to true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal val SharedUiStateResetter: (SharedCameraState) -> SharedCameraState = {
    it.copy(homeContentGroupVisible = true)
}
