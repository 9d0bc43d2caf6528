package app.camera.benefits

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutCameraNewUserBenefitsBinding

class BenefitsHolder {
    var state: NewUserBenefitsState = NewUserBenefitsState()
    /**
     * binding and viewModel are lateinit. state starts with show set to false.
     */
    lateinit var binding: LayoutCameraNewUserBenefitsBinding
    lateinit var viewModel: CameraViewModel
}
