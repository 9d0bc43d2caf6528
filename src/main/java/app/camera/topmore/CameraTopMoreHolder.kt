package app.camera.topmore

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.mvi.MoreFeatureViewState
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstMoreFeatureViewBinding

/**
 * The camera top bar's "more" panel: its views while inflated (null once removed), the state it
 * last showed, and the view model its buttons report to.
 */
class CameraTopMoreHolder {
    var binding: LayoutCameraTopFirstMoreFeatureViewBinding? = null
    var state: MoreFeatureViewState? = null
    lateinit var viewModel: CameraViewModel2
}
