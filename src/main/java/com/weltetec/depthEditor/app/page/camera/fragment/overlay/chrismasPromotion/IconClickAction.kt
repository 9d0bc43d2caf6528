/*
 * An icon tap callback that asks the holder's camera view model to show the Christmas popup.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3

class IconClickAction(private val holder: ChristmasIconHolder) : () -> Unit {
    override fun invoke() {
        holder.viewModel.dispatch(CameraAction3.ShowChristmasPopupAction)
    }
}
