/*
 * Stateless reducer that returns the result of copyWithFlag(true) on any show view state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ClearStateLambda : (BaseShowViewState) -> BaseShowViewState {
    override fun invoke(p1: BaseShowViewState): BaseShowViewState = p1.copyWithFlag(true)
}
