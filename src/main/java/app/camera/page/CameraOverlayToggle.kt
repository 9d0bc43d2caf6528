/*
 * Gives ToggleLock its own page type, adding no members and passing the page modules straight
 * through.
 */
package app.camera.page

import app.camera.state.CameraPageModules
import app.camera.state.ToggleLock

class CameraOverlayToggle(modules: CameraPageModules) : ToggleLock(modules)
