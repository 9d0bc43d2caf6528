package app.camera.benefits

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutCameraNewUserBenefitsBinding

class BenefitsHolder {
    var state: NewUserBenefitsState = NewUserBenefitsState()
    /**
     * binding is set while the benefits view is shown and null once it is removed; viewModel is
     * lateinit. state starts with show set to false.
     */
    var binding: LayoutCameraNewUserBenefitsBinding? = null
    lateinit var viewModel: CameraViewModel
}
