/*
 * Passes the tapped face preset to the view model as an OnUserRemovePreset action, keeping no
 * state of its own.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyAction

class OnFacePresetClick(private val owner: DslrBeautyPanel) : Function1<PCameraFacePresetBean, Unit> {
    override fun invoke(it: PCameraFacePresetBean) {
        owner.viewModel.handleAction(BeautyAction.OnUserRemovePreset(it))
    }
}
