package com.weltetec.depthEditor.app.page.camera

/** The model the camera's video repository is built on; its callers only take its one instance. */
class FaceMakerModel private constructor() {
    companion object {
        val INSTANCE = FaceMakerModel()
    }
}
