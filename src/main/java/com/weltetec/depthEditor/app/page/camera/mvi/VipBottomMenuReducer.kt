/*
 * Sets the bottom menu's isVip from entitlements checked on each invoke: an active new-user camera
 * benefit or a valid vip pay record.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

object VipBottomMenuReducer : (PCameraBottomMenuViewState) -> PCameraBottomMenuViewState {
    override fun invoke(state: PCameraBottomMenuViewState): PCameraBottomMenuViewState {
        val isNewUserBenefit = NewUserBenefitManager.isCameraBenefitActive()
        // The pay record is queried only when no benefit is active, because || short-circuits.
        val isBenefitVip = isNewUserBenefit || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        return state.copy(
            isVip = isBenefitVip
        )
    }
}
