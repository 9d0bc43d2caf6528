package app.camera.toolbar

import app.camera.page.CameraPageState

/**
 * One of the camera page state's holders (CameraPageState.toolbarController); it keeps the state
 * it is made with.
 */
class ToolbarController(@JvmField val state: CameraPageState)
