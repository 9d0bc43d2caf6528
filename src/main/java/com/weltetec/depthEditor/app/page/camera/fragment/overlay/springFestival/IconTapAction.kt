/*
 * When invoked, asks the icon controller's view model to show the spring festival popup, so the
 * controller's viewModel must be initialized first.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3

/**
 * Tap action.
 *
 * controller - 图标控制器
 */
class IconTapAction(private val controller: PromotionIconController) : () -> Unit {

    override fun invoke() {
        val viewModel = controller.viewModel
        viewModel.dispatch(CameraAction3.ShowSpringFestivalPopupAction)
    }

}
