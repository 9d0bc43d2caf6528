/*
 * Reducer that ignores its input and returns a new confirm dialog state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.R

object SetLabelResourcesUpdate: Function1<CommonConfirmDialogViewState, CommonConfirmDialogViewState> {
    /**
     * Because a fresh instance is built from two string resources, a fixed number, 0 and true, no
     * incoming field survives.
     */
    override fun invoke(updateState: CommonConfirmDialogViewState): CommonConfirmDialogViewState =
        CommonConfirmDialogViewState(R.string.label_copyright_claim, R.string.label_no_copyright_clip_tip, 2131886597, 0, true)

}
