/*
 * Passes the incoming state, a fixed string and false to ViewModelUtils.copyWithFlag, then returns
 * whatever that call returns.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.util2.ViewModelUtils

object CheckNotNullStateReducer : (BaseShowViewState) -> BaseShowViewState {
    override fun invoke(updateState: BaseShowViewState): BaseShowViewState {
        return ViewModelUtils.copyWithFlag(updateState, "\$this\$updateState", false)
    }
}
