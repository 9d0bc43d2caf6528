/*
 * When invoked, asks the owner's view model to hide the icon by sending
 * CameraAction.HideIconAction.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction

class IconActionLambda(private val owner: NewYearPromotionIcon) : Function0<Unit> {
  override fun invoke() {
    owner.viewModel.handleAction(CameraAction.HideIconAction)
  }
}
