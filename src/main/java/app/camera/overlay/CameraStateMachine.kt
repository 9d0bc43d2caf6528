package app.camera.overlay

import app.camera.state.CameraPageModules
import app.camera.state.ToggleLock

/**
 * The camera page's preset-save tip, one of CameraPageModules' ToggleLock flags.
 */
class CameraStateMachine(owner: CameraPageModules) : ToggleLock(owner)
