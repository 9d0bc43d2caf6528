/*
 * Recomputes two bottom menu flags when the reducer runs, reading entitlement and settings
 * singletons rather than the incoming state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.entitlement.PayRecordManager
import app.storage.CameraSettings
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

object UpdateVipBottomMenuReducer : (BottomMenuState) -> BottomMenuState {
    override fun invoke(updateState: BottomMenuState): BottomMenuState {
        // isVip is true if the camera benefit is active or the "vip" item is valid; || skips the
        // PayRecordManager check once the benefit is active.
        return updateState.copy(
            isVip = NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"),
            useRelensShutterStyle = CameraSettings.isUseRelensShutterStyle
        )
    }
}
