package app.camera.preserve

import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePreserveSettingViewBinding

/** The preserve-settings panel of the camera setting page: its state and, while shown, its views. */
class PreserveSettingHolder {
    lateinit var state: CameraPreservePresenter
    var binding: PageCameraOverlayFeaturePreserveSettingViewBinding? = null
}
