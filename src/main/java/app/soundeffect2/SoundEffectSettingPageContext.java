/*
 * Presenter for the sound effect settings page whose close path is gated by entitlement. tryClose
 * shows the purchase page instead of closing when a selection was made and neither the new-user
 * camera benefit nor a valid "vip" record applies; otherwise it starts an async sound load and
 * closes.
 */
package app.soundeffect2;

import app.camerasetting.BaseCameraSettingPresenter;

import app.base.PageNavigator;
import app.entitlement.PayRecordManager;
import tracking.PageInfo;

import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager;
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

public final class SoundEffectSettingPageContext extends BaseCameraSettingPresenter {
    // 判断用户是否做过选择，只有在做过选择 才需要处理付费的逻辑
    public boolean selected = false;

    public SoundEffectSettingPageContext(BaseCameraSettingPageContext owner) {
        super(owner);
    }

    public final void tryClose() {
        if (selected) {
            // Both checks must fail to block closing; either the benefit or the vip record lets
            // the page close.
            if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("音效_选中返回")).showThisPage();
                // Returns without calling close(), so the settings page stays open.
                return;
            }
        }
        // The sound that passes the check is saved with the other rows' settings, so it outlives a restart.
        CameraSettingManager.INSTANCE.loadSoundsAsync();
        close();
    }
}
