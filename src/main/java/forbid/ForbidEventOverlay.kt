package forbid

import app.camera.page.CameraOverlayToggle
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureForbidEventViewBinding

/**
 * The camera page's forbid-event layer: the view is added while its toggle is enabled and removed
 * when it is not; its manual-mode button starts continuous shooting and closes the layer.
 */
class ForbidEventOverlay {
    var state: CameraOverlayToggle? = null

    var binding: PageCameraOverlayFeatureForbidEventViewBinding? = null

    /** The live page's model, which its manual-mode button sends OverlayAction.Dismiss to. */
    lateinit var viewModel: CameraViewModel2
}
