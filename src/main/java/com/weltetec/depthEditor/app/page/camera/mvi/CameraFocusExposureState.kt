package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The focus and exposure control's state under the name its reducers use.
 */
typealias CameraFocusExposureState = CameraFocusAndExposureOperationViewState
