/*
 * Sets the bottom menu's isVip flag if either the new-user camera benefit is active or a valid vip
 * pay record exists.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager

internal object UpdateBottomMenuVipFlag:(PCameraBottomMenuViewState) -> PCameraBottomMenuViewState{

    override fun invoke(state: PCameraBottomMenuViewState): PCameraBottomMenuViewState {
        var vip=NewUserBenefitManager.isCameraBenefitActive()
        // The pay record is queried only when the benefit is inactive.
        if(!vip)
        {
            vip=PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        }
        return state.copy(isVip=vip)
    }
}
