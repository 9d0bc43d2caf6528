/*
 * Forwards the tapped parameter entry, unchanged, to the view model as an OnUserClickBeautyParams
 * action, with no handling of its own.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyAction

class OnParamItemClick(private val owner: DslrBeautyPanel) : Function1<DSLRBeautyParamsState,Unit> {
    override fun invoke(it: DSLRBeautyParamsState) {
        owner.viewModel.handleAction(BeautyAction.OnUserClickBeautyParams(it))
    }
}
