/*
 * Camera mode controller that also holds soften, bright and back-light intensities, each starting
 * at zero.
 */
package app.state

import camera.topmenu.CameraModeController
import camera.topmenu.CameraTopState

class RetouchState(
    topState: CameraTopState
) : CameraModeController(topState) {

    var softenIntensity = 0

    var brightIntensity = 0

    var backLightIntensity = 0

}
