/*
 * Returns a boxed Boolean that is true when the camera benefit is active or either the "vip" or
 * "vip_dewatermark" pay record is valid. Checking stops at the first true.
 */
package com.weltetec.depthEditor.app.page.purchase;

import app.entitlement.PayRecordManager;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import pool.Supplier2;

public final class VipStatusSupplier implements Supplier2 {

    @Override
    public Object get() {
        boolean isVip = NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip_dewatermark");
        return isVip;
    }
}
