package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The bottom parameter panel's state under the name its reducers use.
 */
typealias CameraBottomParamsViewState2 = PCameraBottomParamsViewState
