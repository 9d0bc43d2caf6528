/*
 * Reducer that copies the overlay state with its first positional field true and flash set from
 * PromotionConfig.isCouponExpiringToday(), checked on each call.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig

object ApplyStateFromConfigS : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(s: CameraOverlayState): CameraOverlayState {
        return s.copy(
            true,
            flash = PromotionConfig.isCouponExpiringToday()
        )
    }
}
