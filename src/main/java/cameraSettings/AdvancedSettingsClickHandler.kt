package cameraSettings

import android.view.View
import camerasettings.CameraSettingPresenter
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureAdvancedSettingViewBinding

/** The advanced-settings panel of the camera setting page: its state, its views while shown, and its clicks. */
class AdvancedSettingsClickHandler {
    lateinit var state: CameraSettingPresenter
    var binding: PageCameraOverlayFeatureAdvancedSettingViewBinding? = null

    companion object {
        /**
         * Back closes the panel. Each row flips its setting in the camera setting model, which is
         * saved, and the page redraws the panel from it. Clicks while no panel is shown do nothing.
         */
        @JvmStatic
        fun onClick(handler: AdvancedSettingsClickHandler, v: View?) {
            val binding = handler.binding ?: return
            val model = CameraSettingManager.INSTANCE.settingModel
            when (v) {
                binding.ivBack -> {
                    handler.state.apply()
                    return
                }
                binding.rlAuxiliaryInfo -> model.isHideAuxiliaryInfo = !model.isHideAuxiliaryInfo
                binding.rlLockExposureAndFocus -> model.isHideFocusAndExposureLock = !model.isHideFocusAndExposureLock
                binding.rlAwbSwitch -> model.isUseSystemAwb = !model.isUseSystemAwb
                else -> return
            }
            // The model is saved as the mirror and focus-sound rows save it.
            CameraSettingManager.INSTANCE.loadSoundsAsync()
            handler.state.refresh()
        }
    }
}
