package toolbar

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraZenteRioCameraGuideView2Binding

/**
 * Holds the camera page's histogram guide while it is shown: its inflated view, or null when
 * hidden, and the view model that a tap on the guide reports to. CameraGuideEmitter draws it.
 */
class ToolbarOverlay {

    lateinit var viewModel: CameraViewModel2

    var guideBinding: PageCameraZenteRioCameraGuideView2Binding? = null
}
