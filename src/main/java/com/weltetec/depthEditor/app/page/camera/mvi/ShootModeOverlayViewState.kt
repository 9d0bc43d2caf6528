package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The shoot-mode overlay's state under the name its reducers and the overlay use.
 */
typealias ShootModeOverlayViewState = CameraChooseShootModeOverlayViewState
