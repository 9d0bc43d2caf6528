package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager

internal object UpdateBottomMenuVipFlag:(CameraBottomMenuViewState) -> CameraBottomMenuViewState{

    override fun invoke(state: CameraBottomMenuViewState): CameraBottomMenuViewState {
        var vip=NewUserBenefitManager.isCameraBenefitActive()
        // PayRecordManager is queried only when the camera benefit is inactive; either one grants
        // isVip.
        if(!vip)
        {
            vip=PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        }
        return state.copy(isVip=vip)
    }
}
