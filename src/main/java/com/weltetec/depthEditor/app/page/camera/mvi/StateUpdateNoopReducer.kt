/*
 * Makes the same copyWithFlag call as MarkStateUpdatedReducer, setting the named flag true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.util2.ViewModelUtils

object StateUpdateNoopReducer : (BaseShowViewState) -> BaseShowViewState {
    override fun invoke(state: BaseShowViewState): BaseShowViewState {
        return ViewModelUtils.copyWithFlag(state, "\$this\$updateState", true)
    }
}
