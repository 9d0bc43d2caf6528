/*
 * Forwards each palette drag to the view model as an OnUserOPThePalette action, carrying both
 * coordinates and whether the gesture has finished.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.StyleAction

class ColorRangeChangeLambda(private val controller: ColorPanelController) :
    (Float, Float, Boolean) -> Unit {
    override fun invoke(valueX: Float, valueY: Float, finish: Boolean) {
        controller.viewModel.dispatchColorPanelAction(
            StyleAction.OnUserOPThePalette(
                valueX,
                valueY,
                finish
            )
        )
    }
}
