/*
 * Turns enterCameraTipFlag on and sets promoEndTipsFlag from SpringFestivalPromo.isEndingToday(),
 * which is read on each call, so the same input state can give different results depending on when
 * it runs.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo

object EnableFlagFromConfigTwo : Function1<CameraOverlayState, CameraOverlayState> {
    override operator fun invoke(state: CameraOverlayState): CameraOverlayState {
        val isSpringPromoEndingToday = SpringFestivalPromo.isEndingToday()
        return state.copy(enterCameraTipFlag = true, promoEndTipsFlag = isSpringPromoEndingToday)
    }
}
