package app.camera.toolbar

import app.camera.page.CameraPageState

/**
 * One of the camera page state's holders (CameraPageState.toolbarController); it keeps the state
 * it is made with.
 */
class ToolbarController(@JvmField val state: CameraPageState) {

    /** The zebra setting copied in on return from settings; nothing reads it in this version. */
    var cachedZebra: Boolean = false

    // Nothing on this old page shows the toolbar's state, so there is nothing to redraw.
    fun refresh() {
    }
}
