/*
 * A no-op callback for places that need some action to call.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion

object EmptyChristmasPromotionAction : () -> Unit {
    override fun invoke() {
    }
}
