/*
 * Base class that gets BillingEvent on the main thread through EventBus. It calls onVipActivated
 * only while the new-user camera benefit is active or the "vip" pay record is valid.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import billing.BillingEvent;
import app.entitlement.PayRecordManager;

import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

public abstract class VipStateListener {
    /**
     * The Subscribe annotation has an effect only for objects registered with an EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipStateUpdate(BillingEvent billingEvent) {
        NewUserBenefitManager benefitManager = NewUserBenefitManager.INSTANCE;
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            onVipActivated();
        }
    }

    /**
     * Called on the main thread, and only once one of the two checks above has passed.
     */
    public abstract void onVipActivated();
}
