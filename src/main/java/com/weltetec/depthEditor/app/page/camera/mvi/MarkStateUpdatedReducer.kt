/*
 * Returns whatever ViewModelUtils.copyWithFlag yields for the state with the named flag set true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.util2.ViewModelUtils

object MarkStateUpdatedReducer : (BaseShowViewState) -> BaseShowViewState {
    override fun invoke(state: BaseShowViewState): BaseShowViewState {
        return ViewModelUtils.copyWithFlag(state, "\$this\$updateState", true)
    }
}
