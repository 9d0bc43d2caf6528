/*
 * Adds no members of its own to CameraModeController.
 */
package app.camera.beauty

import camera.topmenu.CameraModeController
import camera.topmenu.CameraTopState

class MoreFeatureState(state: CameraTopState) : CameraModeController(state)
