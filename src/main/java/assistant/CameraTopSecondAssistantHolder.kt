package assistant

import com.weltetec.depthEditor.app.page.camera.mvi.AssistSettingsState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAssistantViewBinding

/**
 * The camera top bar's assistant panel (histogram, focus peaking, zebra): its inflated view (null
 * while hidden), the state it last drew and the view model its buttons report to.
 */
class CameraTopSecondAssistantHolder {

    lateinit var viewModel: CameraViewModel2

    lateinit var state: AssistSettingsState

    var binding: LayoutCameraTopSecondAssistantViewBinding? = null
}
