/*
 * Extends the base introduce activity's event handling. After the base class runs and a binding
 * exists, the login dialog page is bound to the context's purchase guard and given the event. For
 * event types 1 and 2, the ad banner is then shown or hidden according to the user's entitlements.
 */
package com.weltetec.depthEditor.app.page.renvovo.introduce;

import android.view.View;

import androidx.annotation.NonNull;

import app.ads.SplashLauncher;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import app.dialogs.EnhanceWxLoginDialogPage;
import app.entitlement.PayRecordManager;
import enhance.introduce.AdBannerListener;
import enhance.introduce.EnhanceIntroduceActivity2;
import app.preference.PreferenceStore;

import java.util.Objects;

public class EnhanceIntroduceActivity extends EnhanceIntroduceActivity2 {
    public final @NonNull EnhanceWxLoginDialogPage cardBinder = new EnhanceWxLoginDialogPage();

    @Override
    public final void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        // With no binding there is nothing to update, so the dialog page and the banner are
        // skipped entirely.
        if (null == binding) {
            return;
        }
        cardBinder.owner = pageContext.purchaseGuard;
        cardBinder.dispatchState(event, binding.getRoot());
        if (event.type == 1 || event.type == 2) {
            boolean b = NewUserBenefitManager.isCameraBenefitActive() || (PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"));
            // The banner is hidden only when the user has the camera benefit or a valid "vip" item
            // and the feature flag is not unlocked; otherwise it is shown.
            if (b && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                if (Objects.nonNull(binding) && binding.rlAdBanner.getVisibility() != View.GONE) {
                    binding.rlAdBanner.setVisibility(View.GONE);
                }
            } else {
                // The visibility check limits clearing the banner and requesting a new ad to the
                // switch from not visible to visible, not every matching event.
                if (Objects.nonNull(binding) && binding.rlAdBanner.getVisibility() != View.VISIBLE) {
                    binding.rlAdBanner.setVisibility(View.VISIBLE);
                    binding.rlAdBanner.removeAllViews();
                    SplashLauncher.show(this, new AdBannerListener(this));
                }
            }
        }
    }

}
