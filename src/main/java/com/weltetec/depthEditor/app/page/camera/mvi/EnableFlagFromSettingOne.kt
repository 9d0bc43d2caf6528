/*
 * Turns enterCameraTipFlag on and sets promoEndTipsFlag from
 * PromotionConfig.isCouponExpiringToday(), which is read on each call, so identical input states
 * can give different results over time.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig

object EnableFlagFromSettingOne : Function1<CameraOverlayState, CameraOverlayState> {
    override operator fun invoke(state: CameraOverlayState): CameraOverlayState {
        val isAwardExpiring = PromotionConfig.isCouponExpiringToday()
        return state.copy(enterCameraTipFlag = true, promoEndTipsFlag = isAwardExpiring)
    }
}
