/*
 * Stateless reducer that asks createState for a hidden promotion service state with animation
 * turned off.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ResetPanelStateLambda2 : (PromotionServiceState) -> PromotionServiceState {
    override fun invoke(p1: PromotionServiceState): PromotionServiceState = p1.createState(animate = false, show = false)
}
