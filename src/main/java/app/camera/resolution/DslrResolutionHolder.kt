package app.camera.resolution

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.LayoutDslrCameraTopFirstResolutionViewBinding

/**
 * The DSLR top bar's video resolution and frame-rate panel: its inflated view (null while
 * hidden), the state it last drew and the view model its buttons report to.
 */
class DslrResolutionHolder {

    lateinit var viewModel: DslrCameraViewModel

    lateinit var viewState: CameraTopResolutionViewState

    var binding: LayoutDslrCameraTopFirstResolutionViewBinding? = null
}
