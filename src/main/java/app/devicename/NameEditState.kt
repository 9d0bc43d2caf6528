package app.devicename

import app.camera.page.CameraPageState

class NameEditState(@JvmField val state: CameraPageState) {

    lateinit var cachePribeNo: String
    @JvmField
    var pending: Boolean = false
    /**
     * Starts at -1, and every lookup by this index null-checks the model it gets back.
     */
    @JvmField
    var lutIndex = -1

    /** Closes the rename state, as the rename dialog's close does (without saving). */
    fun dismiss() {
        if (pending) {
            pending = false
            state.sendOverlayEvent()
        }
    }
}
