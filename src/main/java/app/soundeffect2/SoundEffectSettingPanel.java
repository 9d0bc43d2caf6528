/*
 * Click handler for the sound effect settings view that routes taps to its controller by comparing
 * view identity with the binding. The back button goes through the controller's gated close, and
 * the get-pro banner opens the purchase page under the same selection and entitlement test.
 */
package app.soundeffect2;

import app.base.PageNavigator;
import app.entitlement.PayRecordManager;
import app.soundeffect.SoundEffectAdapter;
import tracking.PageInfo;

import android.view.View;

import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureSoundEffectSettingViewBinding;

public final class SoundEffectSettingPanel {
    public SoundEffectSettingPageContext controller;
    public PageCameraOverlayFeatureSoundEffectSettingViewBinding binding;
    public SoundEffectAdapter adapter;

    public final void onClick(View view) {
        // Clicks that arrive before a controller is attached are ignored.
        if (controller == null) {
            return;
        }
        if (view == binding.ivBack) {
            controller.tryClose();
        } else if (view == binding.tvGetPro) {
            // Unlike tryClose, nothing follows this check: an unselected state or an entitled user
            // makes the tap do nothing.
            if (controller.selected) {
                if (!NewUserBenefitManager.isCameraBenefitActive() &&
                    !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                        new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("音效_付费悬浮banner")).showThisPage();
                }
            }
        }
    }
}
