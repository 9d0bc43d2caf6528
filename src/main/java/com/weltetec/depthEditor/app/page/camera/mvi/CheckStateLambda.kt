/*
 * Resets checkFlag to false on a copy of the given view state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal object CheckStateLambda : (BaseShowViewState) -> BaseShowViewState {
    override fun invoke(it: BaseShowViewState): BaseShowViewState {
        return it.copy(checkFlag = false)
    }
}
