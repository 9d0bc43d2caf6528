/*
 * Reducer that hands the input state, a fixed key string and true to ViewModelUtils.copyWithFlag
 * and returns whatever that call gives back.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import app.util2.ViewModelUtils
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState

object ResetPageState : Function1<BaseShowViewState, BaseShowViewState> {

    override fun invoke(p1: BaseShowViewState): BaseShowViewState {
        return ViewModelUtils.copyWithFlag(p1, "\$this\$updateState", true)
    }

}
