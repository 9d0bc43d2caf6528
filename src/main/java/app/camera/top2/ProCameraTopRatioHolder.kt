package app.camera.top2

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutPcameraTopRatioBinding

/**
 * The ratio panel's binding is null until the panel first shows (the top menu inflates it then);
 * the other properties are lateinit and must be assigned before first read.
 */
class ProCameraTopRatioHolder {
    var binding: LayoutPcameraTopRatioBinding? = null
    lateinit var dispatcher: CameraTopRatioViewState
    lateinit var viewModel: CameraViewModel

}
