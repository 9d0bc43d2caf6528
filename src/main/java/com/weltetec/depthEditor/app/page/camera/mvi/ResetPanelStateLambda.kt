/*
 * Reducer that rebuilds a promotion service state through createState with both show and animate
 * set to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetPanelStateLambda : (PromotionServiceState) -> PromotionServiceState {
    override fun invoke(p1: PromotionServiceState): PromotionServiceState = p1.createState(animate = false, show = false)
}
