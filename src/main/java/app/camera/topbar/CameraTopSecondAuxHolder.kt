package app.camera.topbar

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopGridState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAuxiliaryViewBinding

/**
 * The camera top bar's auxiliary-line panel: its inflated view (null while hidden), the grid
 * state it last drew and the view model its buttons report to.
 */
class CameraTopSecondAuxHolder {

    lateinit var viewModel: CameraViewModel2

    lateinit var stateHolder: CameraTopGridState

    var binding: LayoutCameraTopSecondAuxiliaryViewBinding? = null
}
