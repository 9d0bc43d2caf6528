package app.awb

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAwbControlViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureAwbControlPanelViewBinding

/**
 * Every property here is lateinit; reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
class AwbControlPanel {

    lateinit var controller: CameraAwbControlViewState

    lateinit var binding: PageCameraOverlayFeatureAwbControlPanelViewBinding
    lateinit var viewModel: CameraViewModel
}
