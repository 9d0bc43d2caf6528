/*
 * Removes the controller's current dialog root from parent and clears binding, so later clicks and
 * animations on that controller do nothing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion

import android.view.ViewGroup

class RemoveBannerAction(
    private val parent: ViewGroup,
    private val controller: ChristmasPromotionController
) :
    () -> Unit {
    override fun invoke() {
        parent.removeView(controller.binding?.root)
        controller.binding = null
    }
}
