package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/** The flash-introduce model the overlay's view model is built with; the block only takes its one instance. */
class CameraFlashIntroduceModel private constructor() {
    companion object {
        val INSTANCE = CameraFlashIntroduceModel()
    }
}
