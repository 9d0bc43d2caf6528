/*
 * A ToggleLock bound to the camera page modules; it makes unlock public and leaves its work to
 * ToggleLock.
 */
package app.camera.modeguide

import app.camera.state.CameraPageModules
import app.camera.state.ToggleLock

class ModeGuideState(
    val parentState: CameraPageModules,
) : ToggleLock(parentState) {

    public override fun unlock() {
        super.unlock()
    }

}
