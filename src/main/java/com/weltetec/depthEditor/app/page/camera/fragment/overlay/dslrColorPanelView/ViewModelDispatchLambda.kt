/*
 * Forwards any StyleAction unchanged to the view model; controller.viewModel is lateinit and must
 * be assigned before the first call.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.StyleAction

class ViewModelDispatchLambda(private val controller: ColorPanelController) :
    (StyleAction) -> Unit {
    override fun invoke(it: StyleAction) {
        controller.viewModel.dispatchColorPanelAction(it)
    }
}
