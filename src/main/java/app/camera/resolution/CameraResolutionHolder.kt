package app.camera.resolution

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstResolutionViewBinding

/**
 * The camera top bar's video resolution and frame-rate panel: its inflated view (null while
 * hidden), the state it last drew and the view model its buttons report to.
 */
class CameraResolutionHolder {

    lateinit var viewModel: CameraViewModel2

    lateinit var viewState: CameraTopResolutionViewState

    var binding: LayoutCameraTopFirstResolutionViewBinding? = null
}
