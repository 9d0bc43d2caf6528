package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import kotlinx.coroutines.flow.MutableStateFlow

/** What the overlay asks of the shared recorder's camera: to take a zoom. */
fun interface CameraMediator {
    fun setZoom(zoom: Float)
}

/** The camera recorder the camera fragments share: whether a recording runs, and the camera it drives. */
class SharedCameraRecorder {
    val isRecording = MutableStateFlow<Boolean?>(null)
    var mediator: CameraMediator? = null

    fun getCameraMediator(): CameraMediator? = mediator
}

/** The camera initializer the camera fragments share: whether the camera was set up, and its zoom. */
class SharedCameraInitializer {
    var hasInit = false
    var zoom = 1f
}

// CenterAreaFragment sets the mediator (its CameraView) and hasInit when it creates its camera view.
val sharedCameraRecorder = SharedCameraRecorder()
val sharedCameraInitializer = SharedCameraInitializer()
