package app.camera.top2

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutDslrcameraTopRatioBinding

/**
 * binding is null while the ratio view is not shown. The other properties are lateinit and must be
 * assigned before first read, otherwise the read throws UninitializedPropertyAccessException.
 */
class DslrCameraTopRatioHolder {
    var binding: LayoutDslrcameraTopRatioBinding? = null
    lateinit var dispatcher: CameraTopRatioViewState
    lateinit var viewModel: CameraViewModel

}
