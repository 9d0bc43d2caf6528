package com.weltetec.depthEditor.app.page.camera.mvi

import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

object VipBottomMenuReducer : (CameraBottomMenuViewState) -> CameraBottomMenuViewState {
    override fun invoke(state: CameraBottomMenuViewState): CameraBottomMenuViewState {
        // || short-circuits, so the "vip" pay record is not checked while the camera benefit is
        // active.
        val isNewUserBenefit = NewUserBenefitManager.isCameraBenefitActive()
        val isBenefitVip = isNewUserBenefit || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        return state.copy(
            isFreeProBenefit = isBenefitVip
        )
    }
}
