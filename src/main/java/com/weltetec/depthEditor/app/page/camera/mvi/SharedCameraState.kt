package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The camera page's shared state under the name its reducers use.
 */
typealias SharedCameraState = CameraSharedViewState
