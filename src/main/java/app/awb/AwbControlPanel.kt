package app.awb

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAwbControlViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureAwbControlPanelViewBinding

/**
 * controller and viewModel are lateinit; reading one before it is assigned throws
 * UninitializedPropertyAccessException. binding is null while the panel is not shown.
 */
class AwbControlPanel {

    lateinit var controller: CameraAwbControlViewState

    var binding: PageCameraOverlayFeatureAwbControlPanelViewBinding? = null
    lateinit var viewModel: CameraViewModel
}
