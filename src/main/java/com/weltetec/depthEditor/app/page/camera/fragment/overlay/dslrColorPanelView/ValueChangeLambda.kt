/*
 * Passes each slider value to the view model as OnUserScrollSlider; controller.viewModel is
 * lateinit and must be assigned first.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.StyleAction

class ValueChangeLambda(private val controller: ColorPanelController) :
    (Float) -> Unit {
    override fun invoke(value: Float) {
        controller.viewModel.dispatchColorPanelAction(StyleAction.OnUserScrollSlider(value))
    }
}
