package app.camera.top2

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstSizeViewBinding

/**
 * binding is null while the panel is not inflated. dispatcher and viewModel are lateinit, so
 * reading them before they are assigned throws UninitializedPropertyAccessException.
 */
class CameraTopFirstSizeHolder {
    var binding: LayoutCameraTopFirstSizeViewBinding? = null
    lateinit var dispatcher: CameraTopRatioViewState
    lateinit var viewModel: CameraViewModel

}
