package app.devicename

import app.camera.page.CameraPageState

class NameEditState(val state: CameraPageState) {

    lateinit var cachePribeNo: String
    var pending: Boolean = false
    /**
     * Starts at -1, and every lookup by this index null-checks the model it gets back.
     */
    var lutIndex = -1
}
