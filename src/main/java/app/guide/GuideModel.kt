package app.guide

import app.camera.page.CameraOverlayToggle
import app.camera.page.CameraPageState

/**
 * Adds nothing of its own; the enabled flag the overlay reads comes from CameraOverlayToggle.
 */
class GuideModel(state: CameraPageState) : CameraOverlayToggle(state)
