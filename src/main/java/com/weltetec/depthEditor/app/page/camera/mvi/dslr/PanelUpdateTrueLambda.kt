/*
 * A reducer that passes any BaseShowViewState to ViewModelUtils.copyWithFlag with the flag value
 * true and returns that helper's result as it is.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import app.util2.ViewModelUtils
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState

object PanelUpdateTrueLambda : (BaseShowViewState) -> BaseShowViewState {
    override fun invoke(selfState: BaseShowViewState): BaseShowViewState {
        return ViewModelUtils.copyWithFlag(selfState, "\$this\$updateState", true)
    }
}
