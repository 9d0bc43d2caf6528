/*
 * Toggles ivLimf2 and ivBrightDigitalLimf in the landscape camera's top flash bar according to
 * entitlement. Both are hidden when the new-user camera benefit is active or the "vip" item is
 * valid, and shown otherwise. Nothing happens while binding is null, so the binding must be
 * assigned first.
 */
package ui.cameraflash

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.FlashState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstFlashViewBinding
import app.entitlement.PayRecordManager

class LandscapeFlashController {
    var binding: LayoutCameraTopFirstFlashViewBinding? = null
    lateinit var viewModel: CameraViewModel
    var uiState: FlashState? = null

    fun updateFlashVisibility() {
        binding?.apply {
            // The benefit check runs first, and the pay record lookup happens only when no benefit
            // is active.
            val isVip = NewUserBenefitManager.isCameraBenefitActive() ||
                PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")

            if (isVip) {
                // Visibility is written only when it differs, so repeated calls leave views that
                // are already correct untouched.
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
