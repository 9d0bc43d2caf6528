/*
 * Returns a copy of the overlay state with the first positional field true and flash from
 * PromotionConfig.isCouponExpiringToday(), evaluated on every invoke.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig

object ApplyStateFromConfigSAlt : (CameraOverlayState) -> CameraOverlayState {
    override fun invoke(s: CameraOverlayState): CameraOverlayState {
        return s.copy(
            true,
            flash = PromotionConfig.isCouponExpiringToday()
        )
    }
}
