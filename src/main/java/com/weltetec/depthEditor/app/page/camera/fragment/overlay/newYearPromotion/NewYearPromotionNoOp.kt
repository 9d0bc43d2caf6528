/*
 * A shared function object that does nothing when invoked.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion

object NewYearPromotionNoOp : () -> Unit {

    override fun invoke() = Unit
}
