/*
 * Answers the reset tap by sending ShowPresetListAction to the view model, nothing more.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyAction

class OnResetClick(private val owner: DslrBeautyPanel) : Function0<Unit>{
    override fun invoke() {
        owner.viewModel.handleAction(BeautyAction.ShowPresetListAction)
    }
}
