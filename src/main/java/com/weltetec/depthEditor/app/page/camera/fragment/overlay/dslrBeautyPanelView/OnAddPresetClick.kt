/*
 * Handles the add-preset tap. With no custom values set it only shows a tip toast; otherwise it
 * asks the view model to apply the current beauty settings.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyAction
import app.toast.ToastUtils

class OnAddPresetClick(private val owner: DslrBeautyPanel) : Function0<Unit>{
    override fun invoke() {
        if (owner.paramState.isCustomArgsEmpty()) {
            ToastUtils.show(R.string.tips250917125707)
        } else {
            owner.viewModel.handleAction(BeautyAction.ApplyBeautyAction)
        }
    }
}
