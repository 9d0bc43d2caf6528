/*
 * Returns a copy of the view state with checkFlag reset to false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object CheckStateCopyLambda : (BaseShowViewState) -> BaseShowViewState {
    override fun invoke(it: BaseShowViewState): BaseShowViewState {
        return it.copy(checkFlag = false)
    }
}
