package app.camera.top2

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstSizeViewBinding

/**
 * Every property is lateinit, so reading binding, dispatcher or viewModel before it is assigned
 * throws UninitializedPropertyAccessException.
 */
class CameraTopFirstSizeHolder {
    lateinit var binding: LayoutCameraTopFirstSizeViewBinding
    lateinit var dispatcher: CameraTopRatioViewState
    lateinit var viewModel: CameraViewModel

}
