/*
 * Toggles ivLimf2 and ivBrightDigitalLimf in the portrait camera's top flash bar according to
 * entitlement. Both are hidden when the new-user camera benefit is active or the "vip" item is
 * valid, and shown otherwise. Nothing happens while binding is null. flashColor holds a fixed
 * color value.
 */
package ui.cameraflash

import android.graphics.Color
import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.FlashState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraTopFirstFlashViewBinding
import app.entitlement.PayRecordManager

class PortraitFlashController {
    var binding: LayoutPortraitCameraTopFirstFlashViewBinding? = null
    lateinit var viewModel: CameraViewModel
    var uiState: FlashState? = null

    /**
     * Parsed once, when the controller is constructed.
     */
    val flashColor = Color.parseColor("#EEA135")

    fun updateFlashVisibility() {
        binding?.apply {
            // The benefit check runs first, and the pay record lookup happens only when no benefit
            // is active.
            val isVip = NewUserBenefitManager.isCameraBenefitActive() ||
                PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")

            if (isVip) {
                // Each visibility write is skipped when the view already has the target value.
                if (ivLimf2.visibility != View.GONE) {
                    ivLimf2.visibility = View.GONE
                }
                if (ivBrightDigitalLimf.visibility != View.GONE) {
                    ivBrightDigitalLimf.visibility = View.GONE
                }
            } else {
                if (ivLimf2.visibility != View.VISIBLE) {
                    ivLimf2.visibility = View.VISIBLE
                }
                if (ivBrightDigitalLimf.visibility != View.VISIBLE) {
                    ivBrightDigitalLimf.visibility = View.VISIBLE
                }
            }
        }
    }
}
