package app.camera.topmore

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.LayoutDslrCameraTopFirstMoreFeatureViewBinding

/**
 * The DSLR camera top bar's "more" panel: its views while inflated (null once removed) and the view
 * model its buttons report to, which the fragment sets as model.
 */
class DslrCameraTopMoreHolder {
    var binding: LayoutDslrCameraTopFirstMoreFeatureViewBinding? = null
    lateinit var viewModel: DslrCameraViewModel
    var model: DslrCameraViewModel
        get() = viewModel
        set(value) { viewModel = value }
}
