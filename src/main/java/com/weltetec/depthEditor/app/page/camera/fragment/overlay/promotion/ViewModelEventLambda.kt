/*
 * Callback object that, when invoked, dispatches ShowPromotionPopupAction through the owner's
 * viewModel.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3

class ViewModelEventLambda(private val owner: SpringFestivalPromotionIcon) : () -> Unit {
    override fun invoke() {
        owner.viewModel.dispatch(CameraAction3.ShowPromotionPopupAction)
    }
}
