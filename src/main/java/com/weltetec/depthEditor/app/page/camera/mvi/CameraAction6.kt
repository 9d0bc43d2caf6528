package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The camera actions under the name their dispatchers use.
 */
typealias CameraAction6 = CameraAction4
