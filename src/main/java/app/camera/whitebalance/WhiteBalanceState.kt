package app.camera.whitebalance

import app.camera.state.CameraPageModules
import app.camera.state.ToggleLock

/**
 * The camera page's third guide tip (white balance), one of CameraPageModules' ToggleLock flags.
 */
class WhiteBalanceState(owner: CameraPageModules) : ToggleLock(owner)
