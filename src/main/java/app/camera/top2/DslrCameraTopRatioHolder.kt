package app.camera.top2

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutDslrcameraTopRatioBinding

/**
 * Every property is lateinit and must be assigned before first read, otherwise the read throws
 * UninitializedPropertyAccessException.
 */
class DslrCameraTopRatioHolder {
    lateinit var binding: LayoutDslrcameraTopRatioBinding
    lateinit var dispatcher: CameraTopRatioViewState
    lateinit var viewModel: CameraViewModel

}
