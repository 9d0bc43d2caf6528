/*
 * Adds nothing to CameraOverlayToggle; CameraDebugOverlay reads its enabled flag.
 */
package app.camera.debug

import app.camera.page.CameraOverlayToggle
import app.camera.page.CameraPageState

class CameraDebugOverlayModel(pageContext: CameraPageState)
    : CameraOverlayToggle(pageContext)
{

}
