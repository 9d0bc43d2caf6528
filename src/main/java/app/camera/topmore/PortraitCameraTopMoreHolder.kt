package app.camera.topmore

import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraTopFirstMoreFeatureViewBinding

/**
 * The portrait camera top bar's "more" panel: its views while inflated (null once removed) and the
 * view model its buttons report to, which the fragment sets as model.
 */
class PortraitCameraTopMoreHolder {
    var binding: LayoutPortraitCameraTopFirstMoreFeatureViewBinding? = null
    lateinit var viewModel: BeautyPaletteViewModel
    var model: BeautyPaletteViewModel
        get() = viewModel
        set(value) { viewModel = value }
}
